/*
 * Collects and submits a store's settlement details: phone and SMS code, contact, name, map and
 * detailed address, work type, work-content tags, up to six store photos, a business licence image
 * and a contract image. The activity is the View half of StoreSettleContract. Input is pushed into
 * the presenter's model through numbered setModel keys, and the presenter calls back methods such
 * as setDetailStoreInfo, setImageUrl and refreshCountDownView to update the screen. Photo picks go
 * out with paired camera/gallery request codes, return through onActivityResult to the presenter,
 * and come back through setImageUrl. The store photo grid shares one list, which ends in an "add"
 * marker tile, with its inner adapter.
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

public class StoreSettingActivity extends BaseActivity<StoreSettlePresenter> implements StoreSettleContract.View {
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.et_verifyCode)
    EditText etVerifyCode;
    @BindView(R.id.et_contacts)
    EditText etContacts;
    @BindView(R.id.et_storeName)
    EditText etStoreName;
    @BindView(R.id.et_storeAddress)
    EditText etStoreAddress;
    @BindView(R.id.tv_mapLocation)
    TextView tv_mapLocation;
    @BindView(R.id.et_detailAddress)
    EditText edDetailAddress;

    @BindView(R.id.rl_workContent)
    RelativeLayout rl_workContent;
    @BindView(R.id.im_addPhoto)
    ImageView imAddPhoto;
    @BindView(R.id.im_businessLicence)
    ImageView imBusinessLicence;
    @BindView(R.id.im_Contract)
    ImageView imContract;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.rl_workType)
    RelativeLayout rl_workType;
    @BindView(R.id.tv_workingType)
    TextView tvWorkingType;
    @BindView(R.id.tv_workingContent)
    TextView tvWorkingContent;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.tv_send_verification)
    TextView tv_send_verification;

    /**
     * Every click on the listed views lands here and is dispatched on the view id. Most cases
     * either open a chooser dialog or hand the collected input to the presenter.
     */
    @OnClick({R.id.rl_workContent, R.id.im_addPhoto, R.id.im_businessLicence, R.id.rl_workType,
            R.id.btn_commit, R.id.tv_mapLocation, R.id.tv_send_verification, R.id.im_Contract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Dims the window to half opacity before showing the tag popup at the bottom of
            // root_main. The popup's dismiss listener set in init restores full opacity.
            case R.id.rl_workContent:
                if (popWorkContentView != null) {
                    setBackgroundAlpha(0.5f);
                    //设置popwindow显示位置
                    popWorkContentView.showAtLocation(root_main, Gravity.BOTTOM, 0, 0);
                }
                break;
            // The picker only opens once init has built it. Its options come from setStoreTags.
            case R.id.rl_workType:
                if (workTypeOptions != null) {
                    workTypeOptions.show();
                }
                break;
            // Store photo chooser. Camera uses STORECODE and gallery uses STORECODEPHOTO. Each
            // branch first asks for the matching permission and closes the dialog only once the
            // permission callback runs.
            case R.id.im_addPhoto: {
                RxDialogChoose rxDialogChoose = new RxDialogChoose(this);
                rxDialogChoose.setTv_one(getString(R.string.text_takePhoto));
                rxDialogChoose.setTv_two(getString(R.string.text_gallery));
                rxDialogChoose.setTv_three(getString(R.string.text_cancel));
                rxDialogChoose.getTv_one().setOnClickListener(v -> {
                    RxPermissionsUtils.requestCamera(activity, () -> {
                        rxDialogChoose.cancel();
                        RxPhotoUtils.openCameraImage(activity, STORECODE);
                    });
                });
                rxDialogChoose.getTv_two().setOnClickListener(v -> {
                    RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                        rxDialogChoose.cancel();
                        RxPhotoUtils.openLocalImage(activity, STORECODEPHOTO);
                    });
                });
                rxDialogChoose.show();
                break;
            }
            // Same chooser flow as the store photo, with the BUSINESSLICENCE and
            // BUSINESSLICENCEPHOTO request codes.
            case R.id.im_businessLicence: {
                RxDialogChoose rxDialogChoose = new RxDialogChoose(this);
                rxDialogChoose.setTv_one(getString(R.string.text_takePhoto));
                rxDialogChoose.setTv_two(getString(R.string.text_gallery));
                rxDialogChoose.setTv_three(getString(R.string.text_cancel));
                rxDialogChoose.getTv_one().setOnClickListener(v -> {
                    RxPermissionsUtils.requestCamera(activity, () -> {
                        rxDialogChoose.cancel();
                        RxPhotoUtils.openCameraImage(activity, BUSINESSLICENCE);
                    });
                });
                rxDialogChoose.getTv_two().setOnClickListener(v -> {
                    RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                        rxDialogChoose.cancel();
                        RxPhotoUtils.openLocalImage(activity, BUSINESSLICENCEPHOTO);
                    });
                });
                rxDialogChoose.show();
                break;
            }
            // Same chooser flow again, for the contract image, with the CONTRACTCODE and
            // CONTRACTCODEPHOTO request codes.
            case R.id.im_Contract:
                RxDialogChoose rxDialogChoose = new RxDialogChoose(this);
                rxDialogChoose.setTv_one(getString(R.string.text_takePhoto));
                rxDialogChoose.setTv_two(getString(R.string.text_gallery));
                rxDialogChoose.setTv_three(getString(R.string.text_cancel));
                rxDialogChoose.getTv_one().setOnClickListener(v -> {
                    RxPermissionsUtils.requestCamera(activity, () -> {
                        rxDialogChoose.cancel();
                        RxPhotoUtils.openCameraImage(activity, CONTRACTCODE);
                    });
                });
                rxDialogChoose.getTv_two().setOnClickListener(v -> {
                    RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                        rxDialogChoose.cancel();
                        RxPhotoUtils.openLocalImage(activity, CONTRACTCODEPHOTO);
                    });

                });
                rxDialogChoose.show();
                break;
            case R.id.btn_commit:
                // The button's label decides its role. When it reads 门店管理, the button opens
                // StoreManagerActivity for a result with request code 1. With any other label it
                // submits the form.
                if ("门店管理".equals(btn_commit.getText().toString())) {
                    Router.skipActivityResultCode(this, StoreManagerActivity.class, 1);
                } else {
                    String phoneNumber = etPhoneNumber.getText().toString();
                    String smsCode = etVerifyCode.getText().toString();
                    String linkman = etContacts.getText().toString();
                    String storeName = etStoreName.getText().toString();
                    String storeLocationAddress = etStoreAddress.getText().toString();
                    String storeAddress = edDetailAddress.getText().toString();
                    // Builds the photo list for the model from the adapter's live list. The "add"
                    // marker tile is skipped, and every real path is followed by "$".
                    int count = gridAdapter.getListUrls().size();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < count; i++) {
                        if (!"add".equals(gridAdapter.getListUrls().get(i))) {
                            sb.append(gridAdapter.getListUrls().get(i)).append("$");
                        }
                    }
                    String storeImg = sb.toString();
                    mPresenter.setModel(4, phoneNumber);
                    mPresenter.setModel(5, smsCode);
                    mPresenter.setModel(8, linkman);
                    mPresenter.setModel(6, storeName);
                    mPresenter.setModel(7, storeLocationAddress);
                    mPresenter.setModel(9, storeAddress);
                    // Drops the trailing "$". For example, ["u1", "u2", "add"] builds "u1$u2$",
                    // which is stored under key 11 as "u1$u2". With no photos the builder stays
                    // empty and an empty string is stored instead, which avoids substring(0, -1).
                    if (RxDataUtils.isNullString(storeImg))
                        mPresenter.setModel(11, "");
                    else
                        mPresenter.setModel(11, storeImg.substring(0, storeImg.length() - 1));
                    // Runs only after every setModel call above, so the update reads the fields
                    // just entered. The work type and work-content keys (1–3) were set earlier by
                    // the picker and popup callbacks.
                    mPresenter.updateStore(false);
                }
                break;
            // Opens the map picker with request code 102. The result goes through onActivityResult
            // to the presenter, which may answer through setStoreAddress.
            case R.id.tv_mapLocation:
                Router.startMapLocation(this, 102);
                break;
            // Sends the raw phone text to the presenter. The button's countdown state is then
            // driven by refreshCountDownView.
            case R.id.tv_send_verification:
                String phone = etPhoneNumber.getText().toString();
                mPresenter.sendVerification(phone);
                break;
            default:
        }
    }


    /**
     * Created in init. Its tag data arrives through setTagInfos, and its selection is reported
     * through the listener set in init.
     */
    private PopWorkContentView popWorkContentView;
    /**
     * Built in init before any presenter request, so setStoreTags and setWorkTypeSeleted find it
     * non-null.
     */
    private OptionsPickerView workTypeOptions;
    /**
     * Created in initToolbar, which initView runs before init, so showLoading works for the
     * requests that init starts.
     */
    private WaitDialog mWaitDialog;
/** 营业执照*/
    public static final int BUSINESSLICENCEPHOTO = 206;
    /**
     * Camera request code for the business licence. BUSINESSLICENCEPHOTO is its gallery pair.
     */
    public static final int BUSINESSLICENCE = 205;
    /**  合同*/
    public static final int CONTRACTCODEPHOTO = 306;
    /**
     * Camera request code for the contract. CONTRACTCODEPHOTO is its gallery pair.
     */
    public static final int CONTRACTCODE = 305;
    /**  图片*/
    public static final int STORECODEPHOTO = 106;
    /**
     * Camera request code for store photos. STORECODEPHOTO is its gallery pair. setImageUrl also
     * uses it to send a returned path to the grid.
     */
    public static final int STORECODE = 105;
    //选中的图片path
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Wraps imagePaths by reference, not by copy. Adds and removes made in the adapter show up in
     * imagePaths, and the commit step reads this same list.
     */
    private GridAdapter gridAdapter;
    /**
     * Passed to every GridAdapter. When false, delete buttons show on photo tiles.
     */
    private boolean isCancelVisible = false;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_review_process)
    RelativeLayout rl_review_process;
    @BindView(R.id.iv_review_process)
    ImageView iv_review_process;
    @BindView(R.id.view_review_bottom)
    View view_review_bottom;
    @BindView(R.id.root_main)
    LinearLayout root_main;

    @Override
    protected int getLayout() {
        return R.layout.activity_store_setting;
    }

    /**
     * The order matters. initToolbar creates the wait dialog before init starts presenter
     * requests.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        init();
    }

    @Override
    protected StoreSettlePresenter createPresenter() {
        mPresenter = new StoreSettlePresenter(this);
        return mPresenter;
    }

    @Override
    public void setStoreInfo(StoreInfo storeInfo) {
    }

    /**
     * With a single advert, auto-play is turned off so the banner does not cycle one page. Each
     * item is rendered with R.layout.view_image through the adapter set in initBanner.
     */
    @Override
    public void setAdvertisingList(List<LannerBean> advertising) {
        if (advertising.size() == 1)
            banner.setAutoPlayAble(false);
        banner.setData(R.layout.view_image, advertising, null);

    }

    @Override
    public void setStoreTags(List<StoreTags> tags) {
        if (workTypeOptions != null)
            workTypeOptions.setPicker(tags);
    }

    /**
     * Shows the work type name, for example after the picker callback passes an index to
     * mPresenter.setStoreTag.
     */
    @Override
    public void setStoreTag(String storeTag) {
        tvWorkingType.setText(storeTag);
    }

    /**
     * Copies an existing store record into the model under the same numbered keys the commit step
     * uses. Key 10 carries the store id. The licence and contract images are shown only when their
     * URLs are non-empty.
     */
    @Override
    public void setDetailStoreInfo(StoreInfo info) {

        mPresenter.setModel(10, info.getVs_id());
        mPresenter.setModel(4, info.getVs_mobile());
        mPresenter.setModel(8, info.getVs_linkman());
        mPresenter.setModel(6, info.getVs_name());
        mPresenter.setModel(7, info.getVs_loction_name());
        mPresenter.setModel(9, info.getVs_address());
        //营业执照显示
        if (!RxDataUtils.isNullString(info.getVs_business_licence())) {
            setImageUrl(info.getVs_business_licence(), BUSINESSLICENCE);
        }
        //合同显示
        if (!RxDataUtils.isNullString(info.getVs_contractimg())) {
            setImageUrl(info.getVs_contractimg(), CONTRACTCODE);
        }
        // Keys 1–3 hold the shop type, tag codes and tag names, the same keys the picker and
        // work-content popup write to.
        mPresenter.setModel(1, info.getVs_shoptype());
        mPresenter.setModel(2, info.getVs_tagcodes());
        mPresenter.setModel(3, info.getVs_tags());
        mPresenter.getModel().setStoreImg(info.getVs_backgrounds());
        mPresenter.getModel().setBusinessLicenceImg(info.getVs_business_licence());
        mPresenter.getModel().setContractImg(info.getVs_contractimg());

        // An empty status hides the review block and leaves the fields editable. Any other status,
        // including null since "".equals(null) is false, shows the block, reloads the fields and
        // locks them.
        if ("".equals(info.getVs_status())) {
            view_review_bottom.setVisibility(View.GONE);
        } else {
            view_review_bottom.setVisibility(View.VISIBLE);
            // Clears the shared list before refilling it, so earlier photos or the "add" tile from
            // init are not duplicated.
            imagePaths.clear();
            if (!"".equals(info.getVs_backgrounds())) {
                // "$" is a regex metacharacter, so it is wrapped in a character class. Empty
                // pieces are dropped. For example, "u1$$u2" yields ["u1", "u2"], then "add" is
                // appended, giving three tiles.
                String[] strs = info.getVs_backgrounds().split("[$]");
                for (int i = 0; i < strs.length; i++) {
                    if (strs[i] != null && !"".equals(strs[i])) {
                        imagePaths.add(strs[i]);
                    }
                }
            }
            imagePaths.add("add");
            etStoreName.setText(info.getVs_name());
            etContacts.setText(info.getVs_linkman());
            etStoreAddress.setText(info.getVs_district());
            edDetailAddress.setText(info.getVs_address());
            tvWorkingType.setText(info.getVs_shoptype());
            tvWorkingContent.setText(info.getVs_tags());
            Glide.with(this).load(info.getVs_business_licence()).into(imBusinessLicence);
            Glide.with(this).load(info.getVs_contractimg()).into(imContract);
            // Name, contact, work type, licence and contract become read-only once a status
            // exists. Phone, address and store photos stay editable.
            etContacts.setFocusable(false);
            etStoreName.setFocusable(false);
            rl_workType.setClickable(false);
            imBusinessLicence.setClickable(false);
            imContract.setClickable(false);
        }

        // Asks for the tag list again now that keys 2 and 3 hold the store's saved tags.
        mPresenter.getTagsList();
        // A fresh adapter is needed because imagePaths was rebuilt. If the list holds seven items,
        // the constructor drops the last one.
        gridAdapter = new GridAdapter(imagePaths, isCancelVisible);
        gridView.setAdapter(gridAdapter);
        //选择图片后点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //选择图片后点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the "add" tile reacts to a tap. It opens the same camera/gallery chooser as
                // the store photo button, and tapping an existing photo does nothing.
                if ("add".equals(parent.getItemAtPosition(position))) {
                    RxDialogChoose rxDialogChoose = new RxDialogChoose(StoreSettingActivity.this);
                    rxDialogChoose.setTv_one(StoreSettingActivity.this.getString(R.string.text_takePhoto));
                    rxDialogChoose.setTv_two(StoreSettingActivity.this.getString(R.string.text_gallery));
                    rxDialogChoose.setTv_three(StoreSettingActivity.this.getString(R.string.text_cancel));
                    rxDialogChoose.getTv_one().setOnClickListener(v -> {
                        RxPermissionsUtils.requestCamera(activity, () -> {
                            rxDialogChoose.cancel();
                            RxPhotoUtils.openCameraImage(activity, STORECODE);
                        });
                    });
                    rxDialogChoose.getTv_two().setOnClickListener(v -> {
                        RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                            rxDialogChoose.cancel();
                            RxPhotoUtils.openLocalImage(activity, STORECODEPHOTO);
                        });

                    });
                    rxDialogChoose.show();
                }
            }
        });
    }

    /**
     * When there is no store record, only the review block is hidden. The form keeps its init
     * state.
     */
    @Override
    public void setDetailNoData() {
        view_review_bottom.setVisibility(View.GONE);
    }

    private void init() {

        // The picker reports only the first-column index, options1. The presenter is expected to
        // turn it into a name through setStoreTag(String) and the model keys.
        workTypeOptions = new OptionsPickerView.Builder(this, (options1, option2, option3, v) -> {
            mPresenter.setStoreTag(options1);
        }).setTitleText(getString(R.string.text_workingType))
                .setContentTextSize(20)
                .setDividerColor(0xFFCCCCCC)
                .setSubmitColor(getResources().getColor(R.color.home_green))
                .setCancelColor(getResources().getColor(R.color.home_green))
                .setSelectOptions(0)
                .build();

        // The presenter reads the launch intent before any request that might depend on it.
        mPresenter.initIntent(getIntent());
        //pop界面
        popWorkContentView = new PopWorkContentView(this);
        //监听popwindow隐藏
        popWorkContentView.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
        // Runs after the popup exists, so setTagInfos can fill it.
        mPresenter.getTagsList();

        //pop界面数据
        popWorkContentView.setItagListener((checkTagCodes, checkTagVsNames) -> {
            //如果为空，则提示
            if (RxDataUtils.isNullString(checkTagCodes)) {
                // With no codes chosen, a prompt is shown and the popup stays open.
                showDialog(getString(R.string.text_please_choose_workingContent));
                return;
            }
            popWorkContentView.dismiss();


            // Drops the final character of both strings before storing them under keys 2 and 3.
            // The text view also shows the trimmed names.
            checkTagVsNames = checkTagVsNames.substring(0, checkTagVsNames.length() - 1);
            checkTagCodes = checkTagCodes.substring(0, checkTagCodes.length() - 1);
            mPresenter.setModel(2, checkTagCodes);
            mPresenter.setModel(3, checkTagVsNames);
            tvWorkingContent.setText(checkTagVsNames);
        });
        // The banner's adapter and listeners are set inside initBanner, which also requests the
        // adverts.
        initBanner();
        // Loads any existing store record. The presenter answers with setDetailStoreInfo, or with
        // setDetailNoData when there is none.
        mPresenter.getStoreInfo();



        //图片添加dialog显示，点击事件
        imagePaths.add("add");
        // The initial grid holds only the "add" tile, so the store has zero photos until one is
        // picked or loaded.
        gridAdapter = new GridAdapter(imagePaths, isCancelVisible);
        gridView.setAdapter(gridAdapter);
        //选择图片后点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //选择图片后点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same handler as the one in setDetailStoreInfo. Only the "add" tile opens the
                // photo chooser.
                if ("add".equals(parent.getItemAtPosition(position))) {
                    RxDialogChoose rxDialogChoose = new RxDialogChoose(StoreSettingActivity.this);
                    rxDialogChoose.setTv_one(StoreSettingActivity.this.getString(R.string.text_takePhoto));
                    rxDialogChoose.setTv_two(StoreSettingActivity.this.getString(R.string.text_gallery));
                    rxDialogChoose.setTv_three(StoreSettingActivity.this.getString(R.string.text_cancel));
                    rxDialogChoose.getTv_one().setOnClickListener(v -> {
                        RxPermissionsUtils.requestCamera(activity, () -> {
                            rxDialogChoose.cancel();
                            RxPhotoUtils.openCameraImage(activity, STORECODE);
                        });
                    });
                    rxDialogChoose.getTv_two().setOnClickListener(v -> {
                        RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                            rxDialogChoose.cancel();
                            RxPhotoUtils.openLocalImage(activity, STORECODEPHOTO);
                        });

                    });
                    rxDialogChoose.show();
                }
            }
        });
    }

    private void initBanner() {
        banner.setTransitionEffect(TransitionEffect.Stack);
        mPresenter.getAdvertising();

        // Each page loads the advert's photo URL with full disk caching and a grey placeholder.
        // dontAnimate stops the load fade.
        banner.setAdapter((banner, view, model, position) -> {
            LannerBean productPhotos = (LannerBean) model;
            Glide.with(banner.getContext())
                    .load(productPhotos.getMca_photo())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.gray_9C9A9C)
                    .dontAnimate()
                    .into((ImageView) view);
        });
        // 在这里获取某个位置选中时对应的model
        banner.setDelegate((banner, view, model, position) -> {
            // The click is counted with the "click" tag before the target opens.
            LannerBean productPhotos = (LannerBean) model;
            mPresenter.updateadvertisingcount(productPhotos, "click");
            startDetail(productPhotos);
        });

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change, including auto-play, reports the newly shown position to the
                // presenter.
                mPresenter.updateadvertisingcount(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Routes an advert click by its goto type. Types "2" and "3" open the href in WebViewActivity
     * under the "basebean" key. Type "1" matches two internal paths, and any other type or path
     * does nothing.
     */
    private void startDetail(LannerBean beans) {
        if (beans == null)
            return;
        String url_type = beans.getMca_gototype();
        String url = beans.getMca_href();
        beans.getMca_alt();
        if (!RxDataUtils.isNullString(url_type)) {
            if (url_type.equals(String.valueOf(3)) || url_type.equals(String.valueOf(2))) {
                //h5 页面跳转
                Bundle bundle = new Bundle();
                bundle.putString("basebean", url);
                Router.skipActivity(this, WebViewActivity.class, bundle);
            } else if (url_type.equals(String.valueOf(1))) {//内部
                // Each internal path is checked on its own, so an href matching neither opens no
                // screen.
                if (url.equals("/pages/find/weizhang")) {
                    Router.skipActivity(this, IllegalinquiryActivity.class);
                }
                if (url.equals("/pages/store/index")) {//走找店列表
                    startStoreList("");
                }
            }
        }
    }


    /**
     * Opens the store list with the filter passed under "basebean". The only caller passes an
     * empty string.
     */
    private void startStoreList(String distribution) {
        Bundle bundle = new Bundle();
        bundle.putString("basebean", distribution);
        Router.skipActivity(this, StoreListActivity.class, bundle);
    }

    /**
     * Changes the alpha of the whole window, not of a single view. It is called with 0.5 to dim
     * the screen behind the popup and with 1.0 when the popup closes.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Sets the picker's preselected row, for example to match a loaded store's type.
     */
    @Override
    public void setWorkTypeSeleted(int position) {
        if (workTypeOptions != null)
            workTypeOptions.setSelectOptions(position);
    }


    /**
     * The back arrow just closes the screen. The wait dialog is created here, before init runs any
     * presenter request.
     */
    private void initToolbar() {
        toolbar.setNavigationOnClickListener(view -> finish());
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText("门店资料");
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is dropped only for the three camera codes. The gallery
        // codes, the map code 102 and any other code are passed to the presenter whatever the
        // result code is.
        if (resultCode != RESULT_OK && (requestCode == STORECODE || requestCode == BUSINESSLICENCE || requestCode == CONTRACTCODE)) return;
        mPresenter.onActivityResult(requestCode, data);
    }

    /**
     * While second > 0, the send button is disabled and shows the formatted countdown, for example
     * 60, 59 and so on. At 0 or below it is re-enabled and shows its original label.
     */
    @Override
    public void refreshCountDownView(int second) {
        if (second > 0) {
            if (tv_send_verification.isEnabled()) {
                tv_send_verification.setEnabled(false);
            }
            tv_send_verification.setText(String.format(getString(R.string.countdown_enable_getcheckcode), second));
        } else {
            tv_send_verification.setEnabled(true);
            tv_send_verification.setText(R.string.text_getVerificationCode);
        }
    }

    /**
     * Fills both address fields, for example after a map pick.
     */
    @Override
    public void setStoreAddress(String address, String detailAddress) {
        etStoreAddress.setText(address);
        edDetailAddress.setText(detailAddress);
    }

    /**
     * Shows an uploaded or loaded image according to its request code. The licence and contract go
     * straight into their image views, and a store photo is appended to the grid. Any other code
     * leaves the screen unchanged.
     */
    @Override
    public void setImageUrl(String path, int type) {
        // Hides the wait dialog even when the type matches no case.
        hiddeLoading();
        switch (type) {
            case BUSINESSLICENCE:
                Glide.with(this).load(path).into(imBusinessLicence);
                break;
            case CONTRACTCODE:
                Glide.with(this).load(path).into(imContract);
                break;

            case STORECODE:
                gridAdapter.refresh(path);
                break;
            default:
                break;
        }
    }

    /**
     * The isShowing and isFinishing checks stop a dialog being shown twice or on a closing
     * activity.
     */
    @Override
    public void showLoading() {
        if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing())
            mWaitDialog.show();
    }

    @Override
    public void hiddeLoading() {
        if (mWaitDialog != null && mWaitDialog.isShowing() && !isFinishing())
            mWaitDialog.dismiss();
    }

    /**
     * A plain notice. Confirming only closes the dialog.
     */
    @Override
    public void showDialog(String error) {
        RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(error);
        rxDialogSure.show();
    }

    @Override
    public void showDialogWait(String error) {
        RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(error);
        rxDialogSure.show();
        // Confirming this dialog closes the whole activity.
        rxDialogSure.getTvSure().setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void setTagInfos(List<WorkContentInfo> tagInfos) {
        if (popWorkContentView != null)
            popWorkContentView.setData(tagInfos);
    }


    /**
     * Sets result code 1 before finishing, so a caller that started this screen for a result can
     * tell the store was saved.
     */
    @Override
    public void showSussce(String message) {
        RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(message);
        rxDialogSure.getTvSure().setOnClickListener(view -> {
            setResult(1);
            finish();
        });
        rxDialogSure.show();
    }

    /**
     * 图片选择
     */
    private class GridAdapter extends BaseAdapter {
        /**
         * The same list object as imagePaths. The adapter edits it in place in refresh and in the
         * delete handler.
         */
        private ArrayList<String> listUrls;
        private LayoutInflater inflater;
        private boolean isCancelVisible = false;


        /**
         * When the list already holds seven items, the last one is dropped. For example, six
         * photos plus "add" loses the "add" tile, which keeps the grid at six tiles.
         */
        public GridAdapter(ArrayList<String> listUrls, boolean isCancelVisible) {
            this.listUrls = listUrls;
            this.isCancelVisible = isCancelVisible;
            if (listUrls.size() == 7) {
                listUrls.remove(listUrls.size() - 1);
            }
            inflater = LayoutInflater.from(StoreSettingActivity.this);
        }

        public List<String> getListUrls() {
            return listUrls;
        }

        @Override
        public int getCount() {
            return listUrls.size();
        }

        @Override
        public String getItem(int position) {
            return listUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * ListView Item设置
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Standard view-holder reuse. The inflated view keeps its holder as its tag, so
            // recycled rows skip findViewById.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item, parent, false);
                holder.image = (ImageView) convertView.findViewById(R.id.imageView);
                holder.iv_item_cancel = convertView.findViewById(R.id.iv_item_cancel);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The "add" marker shows the upload icon, and every other entry is loaded as an image
            // path or URL.
            String path = listUrls.get(position);
            Log.e("1804", "path: " + path);
            if (path.equals("add")) {
                Glide.with(StoreSettingActivity.this).load(R.mipmap.icon_faxian_uploading).into(holder.image);
            } else {
                Glide.with(StoreSettingActivity.this).load(path).into(holder.image);
            }
            // When isCancelVisible is true, every delete button is hidden. When it is false, photo
            // tiles show it and the "add" tile does not.
            if (isCancelVisible) {
                holder.iv_item_cancel.setVisibility(View.GONE);
            } else {
                holder.iv_item_cancel.setVisibility(View.VISIBLE);
                // 添加最后一张图片不显示删除按钮
                if (!"add".equals(listUrls.get(position))) {
                    holder.iv_item_cancel.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_item_cancel.setVisibility(View.GONE);
                }
            }

            // The listener is reset on every bind so it captures the row's current position.
            holder.iv_item_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"add".equals(listUrls.get(position))) {
                        // Removes the photo. If no "add" tile is left and the list is now five or
                        // six long, the tile is appended. For example, six photos minus one gives
                        // five, plus "add" makes six tiles.
                        listUrls.remove(position);
                        boolean isExitadd = false;
                        for (int i = 0; i < listUrls.size(); i++) {
                            if ("add".equals(listUrls.get(i))) {
                                isExitadd = true;
                                break;
                            }

                        }
                        if ((listUrls.size() == 6 ||
                                listUrls.size() == 5)
                                && !isExitadd
                        ) {
                            listUrls.add("add");
                        }
                        notifyDataSetChanged();
                    }
                }
            });

            return convertView;
        }

        /**
         * Removes the "add" tile, appends the new path, then re-adds the tile unless the list has
         * reached six. For example, ["u1", "add"] becomes ["u1", "p", "add"], while five photos
         * plus one new one gives six photos and no tile.
         */
        public void refresh(String path) {
            for (int i = 0; i < listUrls.size(); i++) {
                if ("add".equals(listUrls.get(i))) {
                    listUrls.remove(i);
                }
            }
            listUrls.add(path);
            if (listUrls.size() != 6)
                listUrls.add("add");
            notifyDataSetChanged();
        }

        /**
         * Holds the photo view and its delete button for one recycled grid cell.
         */
        class ViewHolder {
            ImageView image, iv_item_cancel;

        }
    }
}
