/*
 * Runs the store application screen: the user fills in contact, address, business type and tags,
 * uploads storefront photos plus a licence and a contract image, and submits through
 * StoreSettlePresenter. The activity is the View side of StoreSettleContract. init asks the
 * presenter for tags, banner ads and existing store data, and the presenter calls back into
 * methods such as setStoreTags, setAdvertisingList, setDetailStoreInfo and setStoreInfo to fill
 * the form. Form values are copied into the presenter's model with setModel(key, value) before
 * commit. Photo choices start camera or gallery activities whose results go to the presenter,
 * which hands URLs back through setImageUrl.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.transformer.TransitionEffect;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.bean.StoreInfo;
import com.ixnedor.bean.StoreTags;
import com.ixnedor.bean.WorkContentInfo;
import com.ixnedor.mvp.contract.StoreSettleContract;
import com.ixnedor.mvp.presenter.StoreSettlePresenter;
import com.ixnedor.router.Router;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxPermissionsUtils;
import com.ixnedor.util.RxPhotoUtils;
import com.ixnedor.widget.PopWorkContentView;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class StoresSettledActivity extends BaseActivity<StoreSettlePresenter> implements StoreSettleContract.View {
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_send_verification)
    TextView tv_send_verification;
    @BindView(R.id.et_verifyCode)
    EditText etVerifyCode;
    @BindView(R.id.et_storeAddress)
    EditText etStoreAddress;
    @BindView(R.id.et_detailAddress)
    EditText edDetailAddress;
    @BindView(R.id.tv_mapLocation)
    TextView tv_mapLocation;
    @BindView(R.id.im_businessLicence)
    ImageView imBusinessLicence;
    @BindView(R.id.im_Contract)
    ImageView imContract;
    @BindView(R.id.im_addPhoto)
    ImageView imAddPhoto;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    @BindView(R.id.root_main)
    LinearLayout root_main;
    @BindView(R.id.tv_workingType)
    TextView tvWorkingType;
    /**
     * Single-column picker for the business type; it is built in init, gets its rows from
     * setStoreTags, and passes the chosen index to mPresenter.setStoreTag.
     */
    private OptionsPickerView workTypeOptions;

    private PopWorkContentView popWorkContentView;
    private WaitDialog mWaitDialog;
    /**
     * Request codes come in pairs per image slot: the camera codes STORECODE, BUSINESSLICENCE and
     * CONTRACTCODE end in 5, and each gallery code (the PHOTO variant) is one higher. The camera
     * codes are also the type values that setImageUrl switches on.
     */
    public static final int BUSINESSLICENCE = 205;
    public static final int CONTRACTCODE = 305;

    public static final int STORECODEPHOTO = 106;
    public static final int BUSINESSLICENCEPHOTO = 206;
    public static final int CONTRACTCODEPHOTO = 306;

    public static final int STORECODE = 105;
    @BindView(R.id.tv_workingContent)
    TextView tvWorkingContent;
    @BindView(R.id.et_storeName)
    EditText etStoreName;
    @BindView(R.id.et_contacts)
    EditText etContacts;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;

    @BindView(R.id.view_review_bottom)
    View view_review_bottom;
    @BindView(R.id.rl_review_process)
    RelativeLayout rl_review_process;
    @BindView(R.id.iv_review_process)
    ImageView iv_review_process;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.rl_workType)
    RelativeLayout rl_workType;
    @BindView(R.id.rl_workContent)
    RelativeLayout rl_workContent;
    @BindView(R.id.iv_workingType)
    ImageView iv_workingType;
    @BindView(R.id.iv_workingContent)
    ImageView iv_workingContent;

    private GridAdapter gridAdapter;
    /**
     * Storefront photo URLs shown in the grid, plus the literal string "add", which marks the
     * upload tile. GridAdapter keeps this same list object, so edits made through the adapter
     * change this field too.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * When true, the grid hides every delete icon; it is set only for the locked review states "0"
     * and "1".
     */
    private boolean isCancelVisible = false;

    @Override
    protected StoreSettlePresenter createPresenter() {
        // Assigns mPresenter here as well as returning it, so the field is set as soon as the
        // presenter is created.
        return mPresenter = new StoreSettlePresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_store_settled;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initToolbar runs first because it creates mWaitDialog, which must exist before init
        // starts presenter requests that may call showLoading.
        initToolbar();
        init();
    }

    @Override
    public void setStoreTag(String name) {
        tvWorkingType.setText(name);
    }

    /**
     * Presenter callback with the saved application. It copies the server values into the model,
     * so a later commit resends them even if untouched. It then picks the layout from vs_status
     * and rebuilds the photo grid.
     */
    @Override
    public void setDetailStoreInfo(StoreInfo info) {
        // init has already appended "add", so this check keeps a second upload tile out of the
        // list.
        if (!imagePaths.contains("add")) {
            imagePaths.add("add");
        }
        mPresenter.setModel(10, info.getVs_id());
        mPresenter.setModel(8, info.getVs_linkman());
        mPresenter.setModel(1, info.getVs_shoptype());
        mPresenter.setModel(2, info.getVs_tagcodes());
        mPresenter.setModel(3, info.getVs_tags());
        mPresenter.getModel().setStoreImg(info.getVs_backgrounds());
        mPresenter.getModel().setBusinessLicenceImg(info.getVs_business_licence());
        mPresenter.getModel().setContractImg(info.getVs_contractimg());
        // An empty status hides the review progress section and leaves the form as init built it.
        if ("".equals(info.getVs_status())) {
            rl_review_process.setVisibility(View.GONE);
            view_review_bottom.setVisibility(View.GONE);
        } else {
            rl_review_process.setVisibility(View.VISIBLE);
            view_review_bottom.setVisibility(View.VISIBLE);
            // Status "0" shows the in-progress image and locks the form. The commit button is
            // hidden, the fields cannot take focus, and the pickers and map link cannot be
            // clicked. The grid is rebuilt without an "add" tile, so no photos can be added.
            if ("0".equals(info.getVs_status())) {
                imagePaths.clear();
                if (!"".equals(info.getVs_backgrounds())) {
                    // Stored photo URLs are joined with '$', and the regex "[$]" matches that
                    // literal character. For example, "a.jpg$b.jpg" becomes ["a.jpg", "b.jpg"].
                    String[] urls = info.getVs_backgrounds().split("[$]");
                    for (int i = 0; i < urls.length; i++) {
                        if (urls[i] != null || !"".equals(urls[i])) {
                            imagePaths.add(urls[i]);
                        }
                    }
                }
                isCancelVisible = true;
                iv_review_process.setImageResource(R.mipmap.image_process_passing);
                btn_commit.setVisibility(View.GONE);
                imBusinessLicence.setClickable(false);
                imContract.setClickable(false);
                etContacts.setFocusable(false);
                etStoreName.setFocusable(false);
                edDetailAddress.setFocusable(false);
                rl_workType.setClickable(false);
                rl_workContent.setClickable(false);
                tv_mapLocation.setClickable(false);
                tv_mapLocation.setVisibility(View.GONE);
                iv_workingType.setVisibility(View.GONE);
                iv_workingContent.setVisibility(View.GONE);
            } else if ("1".equals(info.getVs_status())) {
                imagePaths.clear();
                if (!"".equals(info.getVs_backgrounds())) {
                    String[] urls = info.getVs_backgrounds().split("[$]");
                    for (int i = 0; i < urls.length; i++) {
                        if (urls[i] != null || !"".equals(urls[i])) {
                            imagePaths.add(urls[i]);
                        }
                    }
                }
                isCancelVisible = true;
                iv_review_process.setImageResource(R.mipmap.image_process_pass);
                btn_commit.setVisibility(View.VISIBLE);
                btn_commit.setText("门店管理");
                imBusinessLicence.setClickable(false);
                imContract.setClickable(false);
                etContacts.setFocusable(false);
                etStoreName.setFocusable(false);
                edDetailAddress.setFocusable(false);
                rl_workType.setClickable(false);
                rl_workContent.setClickable(false);
                tv_mapLocation.setClickable(false);
                tv_mapLocation.setVisibility(View.GONE);
                iv_workingType.setVisibility(View.GONE);
                iv_workingContent.setVisibility(View.GONE);
            } else if ("2".equals(info.getVs_status())) {
                iv_review_process.setImageResource(R.mipmap.image_process_nopass);
                imagePaths.clear();
                if (!"".equals(info.getVs_backgrounds())) {
                    String[] urls = info.getVs_backgrounds().split("[$]");
                    for (int i = 0; i < urls.length; i++) {
                        if (urls[i] != null || !"".equals(urls[i])) {
                            imagePaths.add(urls[i]);
                        }
                    }

                }
                imagePaths.add("add");
            }
            // The saved text fields and both document images are shown only for non-empty
            // statuses.
            etStoreName.setText(info.getVs_name());
            etContacts.setText(info.getVs_linkman());
            etStoreAddress.setText(info.getVs_loction_name());
            edDetailAddress.setText(info.getVs_address());
            tvWorkingType.setText(info.getVs_shoptype());
            tvWorkingContent.setText(info.getVs_tags());
            Glide.with(this).load(info.getVs_business_licence()).into(imBusinessLicence);
            Glide.with(this).load(info.getVs_contractimg()).into(imContract);
        }

        // A new adapter is built over the same list with the current isCancelVisible. Its
        // constructor drops a seventh entry, so the grid never holds more than six. The click
        // listener is attached again in the same form as in init.
        gridAdapter = new GridAdapter(imagePaths, isCancelVisible);
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the upload tile reacts; tapping an existing photo does nothing.
                if ("add".equals(parent.getItemAtPosition(position))) {
                    final RxDialogChoose rxDialogChoose = new RxDialogChoose(StoresSettledActivity.this);
                    rxDialogChoose.setTv_one(getString(R.string.text_takePhoto));
                    rxDialogChoose.setTv_two(getString(R.string.text_gallery));
                    rxDialogChoose.setTv_three(getString(R.string.text_cancel));
                    // The camera opens only after the permission request succeeds, and the chooser
                    // is closed first. STORECODE marks the result as a storefront photo.
                    rxDialogChoose.getTv_one().setOnClickListener(v -> RxPermissionsUtils.requestCamera(activity, () -> {
                        rxDialogChoose.cancel();
                        //调用相机
                        RxPhotoUtils.openCameraImage(activity, STORECODE);
                    }));
                    rxDialogChoose.getTv_two().setOnClickListener(v -> RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                        rxDialogChoose.cancel();
                        //调用相册
                        RxPhotoUtils.openLocalImage(activity, STORECODEPHOTO);
                    }));
                    rxDialogChoose.show();
                }
            }
        });
    }

    @Override
    public void setDetailNoData() {
        rl_review_process.setVisibility(View.GONE);
        view_review_bottom.setVisibility(View.GONE);
    }

    /**
     * Setup order: build the type picker, load the launching Intent into the presenter, prepare
     * the tag popup, request tags, set up the banner, request store info, then show the grid with
     * just the upload tile.
     */
    private void init() {

        workTypeOptions = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            mPresenter.setStoreTag(options1);
        }).setTitleText(getString(R.string.text_workingType))
                .setContentTextSize(20)
                .setDividerColor(-3355444)
                .setSubmitColor(getResources().getColor(R.color.home_green))
                .setCancelColor(getResources().getColor(R.color.home_green))
                .setSelectOptions(0)
                .build();

        mPresenter.initIntent(getIntent());
        popWorkContentView = new PopWorkContentView(this);
        // Dismissing the popup restores full window opacity, undoing the 0.5 dimming applied when
        // it is shown in onViewClicked.
        popWorkContentView.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);
        });

        mPresenter.getTagsList();
        // The popup reports the chosen tag ids and names as strings. If no id was chosen, a prompt
        // is shown and the popup stays open.
        popWorkContentView.setItagListener((ids, names) -> {
            if (RxDataUtils.isNullString(ids)) {
                showDialog(getString(R.string.text_please_choose_workingContent));
            } else {
                popWorkContentView.dismiss();
                // Both strings end with one extra trailing character, which is dropped here. The
                // trimmed values are stored under keys 2 and 3, the same keys setDetailStoreInfo
                // and setStoreInfo fill.
                String name = names.substring(0, names.length() - 1);
                String id = ids.substring(0, ids.length() - 1);
                mPresenter.setModel(2, id);
                mPresenter.setModel(3, name);
                tvWorkingContent.setText(name);
            }
        });

        initBanner();
        mPresenter.getStoreInfo();

        // Starts the grid with only the upload tile. setDetailStoreInfo later checks for this
        // entry before adding its own.
        imagePaths.add("add");
        gridAdapter = new GridAdapter(imagePaths, isCancelVisible);
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("add".equals(parent.getItemAtPosition(position))) {
                    final RxDialogChoose rxDialogChoose = new RxDialogChoose(StoresSettledActivity.this);
                    rxDialogChoose.setTv_one(getString(R.string.text_takePhoto));
                    rxDialogChoose.setTv_two(getString(R.string.text_gallery));
                    rxDialogChoose.setTv_three(getString(R.string.text_cancel));
                    rxDialogChoose.getTv_one().setOnClickListener(v -> RxPermissionsUtils.requestCamera(activity, () -> {
                        rxDialogChoose.cancel();
                        //调用相机
                        RxPhotoUtils.openCameraImage(activity, STORECODE);
                    }));
                    rxDialogChoose.getTv_two().setOnClickListener(v -> RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                        rxDialogChoose.cancel();
                        //调用相册
                        RxPhotoUtils.openLocalImage(activity, STORECODEPHOTO);
                    }));
                    rxDialogChoose.show();
                }
            }
        });
    }

    private void initBanner() {
        // The banner's images come later through setAdvertisingList; the adapter and delegate
        // below cast each model to LannerBean, matching the list passed to setData.
        banner.setTransitionEffect(TransitionEffect.Stack);
        mPresenter.getAdvertising();
        banner.setAdapter((banner, itemView, model, position) -> {
            LannerBean lannerBean = (LannerBean) model;
            Glide.with(banner.getContext())
                    .load(lannerBean.getMca_photo())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.gray_9C9A9C)
                    .dontAnimate()
                    .into((ImageView) itemView);
        });

        // A tap first reports a click count to the presenter for that ad, then navigates through
        // startDetail.
        banner.setDelegate((banner, itemView, model, position) -> {
            LannerBean lannerBean = (LannerBean) model;
            // 广告点击数量更新
            mPresenter.updateadvertisingcount(lannerBean, "click");
            // 广告跳转
            startDetail(lannerBean);
        });
        // 广告展示数量更新
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // 广告展示数量更新
                mPresenter.updateadvertisingcount(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 广告详情页跳转
     *
     * @param lannerBean
     */
    private void startDetail(LannerBean lannerBean) {

        // Navigation depends on mca_gototype. Types "2" and "3" open WebViewActivity with the href
        // under "basebean". Type "1" matches two in-app paths. Any other or empty type does
        // nothing.
        if (lannerBean == null) return;

        String gotoType = lannerBean.getMca_gototype();
        String gotoHref = lannerBean.getMca_href();
        lannerBean.getMca_alt();

        if (!RxDataUtils.isNullString(gotoType)) {
            if (!gotoType.equals("3") && !gotoType.equals("2")) {
                if (gotoType.equals("1")) {
                    if (gotoHref.equals("/pages/find/weizhang")) {
                        Router.skipActivity(this, IllegalinquiryActivity.class);
                    }
                    if (gotoHref.equals("/pages/store/index")) {
                        startStoreList("");
                    }
                }
            } else {
                Bundle mBundle = new Bundle();
                mBundle.putString("basebean", gotoHref);
                Router.skipActivity(this, WebViewActivity.class, mBundle);
            }
        }
    }

    /**
     * 广告点击跳转到门店查看
     *
     * @param lannerBean
     */
    private void startStoreList(String lannerBean) {

        // startDetail passes an empty string, so StoreListActivity gets an empty "basebean" extra.
        Bundle bundle = new Bundle();
        bundle.putString("basebean", lannerBean);
        Router.skipActivity(this, StoreListActivity.class, bundle);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the whole window's alpha: 0.5 dims it behind the tag popup and 1 restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void setWorkTypeSeleted(int position) {
        // Does nothing if the picker has not been built yet.
        if (workTypeOptions != null) {
            workTypeOptions.setSelectOptions(position);
        }
    }

    @Override
    public void setAdvertisingList(List<LannerBean> listData) {

        // 一张广告的时候取消使用自动轮播
        if (listData.size() == 1) banner.setAutoPlayAble(false);
        // Each ad is inflated from view_image and filled by the adapter set in initBanner.
        banner.setData(R.layout.view_image, listData, null);
    }

    @Override
    public void setStoreTags(List<StoreTags> options) {
        if (workTypeOptions != null) {
            // Supplies the rows the type picker shows; onViewClicked opens the picker on a tap of
            // rl_workType.
            workTypeOptions.setPicker(options);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        toolbar.setNavigationOnClickListener(v -> finish());
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(R.string.text_storeSettled);
        // The shared loading dialog used by showLoading and hiddeLoading.
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));
    }

    @OnClick({R.id.rl_workContent, R.id.rl_workType, R.id.tv_send_verification, R.id.im_addPhoto,
            R.id.im_businessLicence, R.id.im_Contract, R.id.btn_commit, R.id.tv_mapLocation})
    public void onViewClicked(View view) {
        // Dispatches the ButterKnife clicks. The three image slots differ only in which request
        // code pair they use.
        switch (view.getId()) {
            case R.id.btn_commit:
                //商家已入住，点击进入门店管理
                if ("门店管理".equals(btn_commit.getText().toString())) {
                    Router.skipActivityResultCode(this, StoreManagerActivity.class, 1);
                } else {
                    // Otherwise the button submits: every input is copied into the model, and then
                    // the presenter's commit runs.
                    String phoneNumber = etPhoneNumber.getText().toString();
                    String veryfyCode = etVerifyCode.getText().toString();
                    String linkMan = etContacts.getText().toString();
                    String storeName = etStoreName.getText().toString();
                    String storeAddress = etStoreAddress.getText().toString();
                    String detailAddress = edDetailAddress.getText().toString();
                    // Joins the photo URLs with '$', skipping the upload tile, then trims the last
                    // '$'. For example, ["a", "b", "add"] gives "a$b$", which becomes "a$b".
                    int size = gridAdapter.getListUrls().size();
                    StringBuilder imgUrl = new StringBuilder();
                    for (int i = 0; i < size; i++) {
                        if (!"add".equals(gridAdapter.getListUrls().get(i))) {
                            imgUrl.append(gridAdapter.getListUrls().get(i)).append("$");
                        }
                    }
                    String url = imgUrl.toString();
                    mPresenter.setModel(4, phoneNumber);
                    mPresenter.setModel(5, veryfyCode);
                    mPresenter.setModel(8, linkMan);
                    mPresenter.setModel(6, storeName);
                    mPresenter.setModel(7, storeAddress);
                    mPresenter.setModel(9, detailAddress);
                    // If the grid holds only the upload tile, the joined string is empty and key
                    // 11 is set to "".
                    if (RxDataUtils.isNullString(url)) {
                        mPresenter.setModel(11, "");
                    } else {
                        mPresenter.setModel(11, url.substring(0, url.length() - 1));
                    }
                    mPresenter.commit(false);
                }
                break;
            // The standalone add button uses the same storefront codes as the grid's upload tile,
            // so its result also lands in the grid.
            case R.id.im_addPhoto:
                final RxDialogChoose rxDialogChoose0 = new RxDialogChoose(this);
                rxDialogChoose0.setTv_one(getString(R.string.text_takePhoto));
                rxDialogChoose0.setTv_two(getString(R.string.text_gallery));
                rxDialogChoose0.setTv_three(getString(R.string.text_cancel));
                rxDialogChoose0.getTv_one().setOnClickListener(v -> RxPermissionsUtils.requestCamera(activity, () -> {
                    rxDialogChoose0.cancel();
                    //调用相机
                    RxPhotoUtils.openCameraImage(activity, STORECODE);
                }));
                rxDialogChoose0.getTv_two().setOnClickListener(v -> RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                    rxDialogChoose0.cancel();
                    //调用相册
                    RxPhotoUtils.openLocalImage(activity, STORECODEPHOTO);
                }));
                rxDialogChoose0.show();
                break;
            case R.id.im_businessLicence:
                final RxDialogChoose rxDialogChoose1 = new RxDialogChoose(this);
                rxDialogChoose1.setTv_one(getString(R.string.text_takePhoto));
                rxDialogChoose1.setTv_two(getString(R.string.text_gallery));
                rxDialogChoose1.setTv_three(getString(R.string.text_cancel));
                rxDialogChoose1.getTv_one().setOnClickListener(v -> RxPermissionsUtils.requestCamera(activity, () -> {
                    rxDialogChoose1.cancel();
                    //调用相机
                    RxPhotoUtils.openCameraImage(activity, BUSINESSLICENCE);
                }));
                rxDialogChoose1.getTv_two().setOnClickListener(v -> RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                    rxDialogChoose1.cancel();
                    //调用相册
                    RxPhotoUtils.openLocalImage(activity, BUSINESSLICENCEPHOTO);
                }));
                rxDialogChoose1.show();
                break;
            case R.id.im_Contract:
                final RxDialogChoose rxDialogChoose2 = new RxDialogChoose(this);
                rxDialogChoose2.setTv_one(getString(R.string.text_takePhoto));
                rxDialogChoose2.setTv_two(getString(R.string.text_gallery));
                rxDialogChoose2.setTv_three(getString(R.string.text_cancel));
                rxDialogChoose2.getTv_one().setOnClickListener(v -> RxPermissionsUtils.requestCamera(activity, () -> {
                    rxDialogChoose2.cancel();
                    //调用相机
                    RxPhotoUtils.openCameraImage(activity, CONTRACTCODE);
                }));
                rxDialogChoose2.getTv_two().setOnClickListener(v -> RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                    rxDialogChoose2.cancel();
                    //调用相册
                    RxPhotoUtils.openLocalImage(activity, CONTRACTCODEPHOTO);
                }));
                rxDialogChoose2.show();
                break;
            case R.id.tv_mapLocation:
                // 102 is not one of the camera codes checked in onActivityResult, so the map
                // result always goes to the presenter.
                Router.startMapLocation(this, 102);
                break;
            case R.id.rl_workType:
                if (workTypeOptions != null) {
                    workTypeOptions.show();
                }
                break;
            case R.id.rl_workContent:
                if (popWorkContentView != null) {
                    // The window is dimmed before the popup is shown at the bottom of root_main;
                    // the dismiss listener in init restores it.
                    setBackgroundAlpha(0.5f);
                    popWorkContentView.showAtLocation(root_main, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_send_verification:
                // The presenter sends the code for the number typed in, and the countdown is then
                // driven through refreshCountDownView.
                mPresenter.sendVerification(etPhoneNumber.getText().toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only cancelled camera requests stop here. Gallery codes and the map code reach the
        // presenter whatever the result code, so the presenter must cope with a null or empty
        // Intent.
        if (resultCode != RESULT_OK && (requestCode == STORECODE || requestCode == BUSINESSLICENCE || requestCode == CONTRACTCODE)) return;
        mPresenter.onActivityResult(requestCode, data);

    }

    @Override
    public void refreshCountDownView(int time) {
        // While time is above zero, the button stays disabled and shows the remaining count; at
        // zero or below, it is enabled again with the normal label.
        if (time > 0) {
            if (tv_send_verification.isEnabled())
                tv_send_verification.setEnabled(false);
            tv_send_verification.setText(String.format(getString(R.string.countdown_enable_getcheckcode), time));
        } else {
            tv_send_verification.setEnabled(true);
            tv_send_verification.setText(R.string.text_getVerificationCode);
        }
    }

    @Override
    public void setStoreAddress(String storeAddress, String address) {
        // Fills the area and street fields.
        etStoreAddress.setText(storeAddress);
        edDetailAddress.setText(address);
    }

    @Override
    public void setImageUrl(String url, int type) {
        // Hides the wait dialog before showing the uploaded image.
        hiddeLoading();
        switch (type) {
            case STORECODE:
                // Storefront photos are appended to the grid. Any other type, including the
                // gallery codes, falls to default and is ignored here.
                gridAdapter.refresh(url);
                break;
            case BUSINESSLICENCE:
                Glide.with(this).load(url).into(imBusinessLicence);
                break;
            case CONTRACTCODE:
                Glide.with(this).load(url).into(imContract);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // Skipped while the activity is finishing, and showing or hiding twice has no effect.
        if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void hiddeLoading() {
        if (mWaitDialog != null && mWaitDialog.isShowing() && !isFinishing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    public void showDialog(String content) {
        RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(content);
        rxDialogSure.show();
    }

    @Override
    public void showDialogWait(String message) {
        final RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(message);
        rxDialogSure.show();

        // Closing this dialog also closes the activity.
        rxDialogSure.getTvSure().setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void setTagInfos(List<WorkContentInfo> resultList) {
        // Fills the tag popup with the options it lets the user choose from.
        if (popWorkContentView != null)
            popWorkContentView.setData(resultList);
    }

    @Override
    public void showSussce(String message) {
        final RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(message);
        // Closing the success dialog returns result code 1 to the caller and finishes.
        rxDialogSure.getTvSure().setOnClickListener(v -> {
            setResult(1);
            finish();
        });
        rxDialogSure.show();
    }

    /**
     * Presenter callback with stored store data. Each value is written both to the model key that
     * onViewClicked uses and to its view. The licence and contract images are loaded through
     * setImageUrl only when non-empty, which also hides the loading dialog.
     */
    @Override
    public void setStoreInfo(StoreInfo storeInfo) {
        //设置手机号
        mPresenter.setModel(4, storeInfo.getVs_mobile());
        etPhoneNumber.setText(storeInfo.getVs_mobile());
        //联系人
        mPresenter.setModel(8, storeInfo.getVs_linkman());
        etContacts.setText(storeInfo.getVs_linkman());
        //门店名称
        mPresenter.setModel(6, storeInfo.getVs_name());
        etStoreName.setText(storeInfo.getVs_name());
        //门店地址
        mPresenter.setModel(7, storeInfo.getVs_loction_name());
        etStoreAddress.setText(storeInfo.getVs_loction_name());
        //门店具体地址
        mPresenter.setModel(9, storeInfo.getVs_address());
        edDetailAddress.setText(storeInfo.getVs_address());

        //营业执照
        if (!RxDataUtils.isNullString(storeInfo.getVs_business_licence())) {
            setImageUrl(storeInfo.getVs_business_licence(), BUSINESSLICENCE);
        }
        //合同照片
        if (!RxDataUtils.isNullString(storeInfo.getVs_contractimg())) {
            setImageUrl(storeInfo.getVs_contractimg(), CONTRACTCODE);
        }

        mPresenter.setModel(1, storeInfo.getVs_shoptype());
        tvWorkingType.setText(storeInfo.getVs_shoptype());
        mPresenter.setModel(2, storeInfo.getVs_tagcodes());
        mPresenter.setModel(3, storeInfo.getVs_tags());
        tvWorkingContent.setText(storeInfo.getVs_tags());
    }

    /**
     * Grid of storefront photos backed by the activity's imagePaths list, with "add" as the upload
     * tile. The adapter keeps the list at six entries or fewer and restores the tile when space
     * frees up.
     */
    private class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<String> listUrls;
        private boolean isCancelVisible = false;

        public GridAdapter(ArrayList<String> listUrls, boolean isCancelVisible) {
            this.listUrls = listUrls;
            this.isCancelVisible = isCancelVisible;
            // Trims the list to six entries. For example, six photos plus "add" is seven, so the
            // upload tile at the end is removed.
            if (listUrls.size() == 7) {
                listUrls.remove(listUrls.size() - 1);
            }
            inflater = LayoutInflater.from(StoresSettledActivity.this);
        }

        public List<String> getListUrls() {
            return listUrls;
        }

        @Override
        public int getCount() {
            return listUrls.size();
        }

        @Override
        public String getItem(int i) {
            return listUrls.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item, viewGroup, false);
                holder.image = (ImageView) view.findViewById(R.id.imageView);
                holder.iv_item_cancel = view.findViewById(R.id.iv_item_cancel);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            String path = listUrls.get(i);
            Log.e("1804", "path: " + path);
            // The marker entry shows the upload icon instead of loading a URL.
            if (path.equals("add")) {
                Glide.with(StoresSettledActivity.this).load(R.mipmap.icon_faxian_uploading).into(holder.image);
            } else {
                Glide.with(StoresSettledActivity.this).load(path).into(holder.image);
            }

            //控制删除按钮
            if (isCancelVisible) {
                holder.iv_item_cancel.setVisibility(View.GONE);
            } else {
                holder.iv_item_cancel.setVisibility(View.VISIBLE);
                if (!"add".equals(listUrls.get(i))) {
                    holder.iv_item_cancel.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_item_cancel.setVisibility(View.GONE);
                }
            }

            // The listener is set again on every bind, so a recycled view deletes the entry at the
            // position it now shows.
            holder.iv_item_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!"add".equals(listUrls.get(i))) {
                        listUrls.remove(i);

                        boolean isAddShow = false;
                        for (int j = 0; j < listUrls.size(); j++) {
                            if ("add".equals(listUrls.get(j))) {
                                isAddShow = true;
                                break;
                            }
                        }
                        // After a deletion, the upload tile is added back when it is missing and
                        // the list has five or six entries. For example, six photos with no tile
                        // become five after a delete, and then "add" is appended.
                        if ((listUrls.size() == 6 || listUrls.size() == 5) && !isAddShow) {
                            listUrls.add("add");
                        }
                        notifyDataSetChanged();
                    }
                }
            });

            return view;
        }

        class ViewHolder {
            ImageView image;

            ImageView iv_item_cancel;
        }

        /**
         * Removes the upload tile, appends the new URL, then adds the tile again unless the list
         * now holds six. For example, five photos plus "add" become six photos with no tile, while
         * ["a", "add"] becomes ["a", "u", "add"].
         */
        public void refresh(String url) {
            for (int i = 0; i < listUrls.size(); i++) {
                if ("add".equals(listUrls.get(i))) {
                    listUrls.remove(i);
                }
            }
            listUrls.add(url);

            if ((listUrls.size() != 6)) {
                listUrls.add("add");
            }
            notifyDataSetChanged();
        }
    }
}
