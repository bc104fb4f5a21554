/*
 * Shows a filterable, refreshable list of stores under a drop-down menu whose tabs are a city
 * picker, a sort list and a tag filter panel. initToolbar creates the StoreListModel and gives it
 * to the presenter before initView reads headers, sorts and tags from it, so those two calls must
 * stay in that order. User actions set the sort type or tags and ask the presenter for data.
 * Results arrive through the StoreListContract view methods: setDatas, addDatas, setTagInfos,
 * setStoreTags, setTextCity and the finish and loading methods. An EventBus message under the
 * refresh tag reloads the list, and city choices come back through onActivityResult.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.StoreInfo;
import com.ixnedor.bean.WorkContentInfo;
import com.ixnedor.mvp.contract.StoreListContract;
import com.ixnedor.mvp.model.StoreListModel;
import com.ixnedor.mvp.presenter.StoreListPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.StoreContentAdapter;
import com.ixnedor.ui.adapter.StoreSortAdapter;
import com.ixnedor.util.DisplayUtil;
import com.ixnedor.util.FlowLayoutManager;
import com.ixnedor.util.LocationHelper;
import com.ixnedor.util.SpaceItemDecoration;
import com.ixnedor.widget.DropDownMenu;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.map.geolocation.TencentLocation;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Decription:店铺列表
 */

public class StoreListActivity extends BaseActivity<StoreListPresenter> implements StoreListContract.View {
    /**
     * EventBus tag matched by refreshDatas; posting any String under it makes the list
     * auto-refresh.
     */
    public static final String EVENT_ACTION_REFRESH_STORE = "event_action_refresh_store";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    /**
     * Created in initToolbar and shared with the presenter; initView and setTagInfos read from it,
     * so it is null until initToolbar has run.
     */
    private StoreListModel model;
    private WaitDialog mWaitDialog;
    private StoreListAdapter storeListAdapter;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout ll_tips;
    /**
     * Popup views for the drop-down tabs, added in the same order as the headers array passed
     * alongside them.
     */
    private List<View> popupViews = new ArrayList<>();//隐藏布局
    /**
     * storeContentAdapter holds the store-type tags in typeRecyclerView and aAdapter holds the
     * service tags in contentRecyclerView; each keeps one selected item.
     */
    private StoreContentAdapter storeContentAdapter, aAdapter;
    private TextView tvCity;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initToolbar must run first because it creates model, which initView dereferences at
        // once.
        initToolbar();
        initView();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_store_list;
    }

    @Override
    protected StoreListPresenter createPresenter() {
        // Assigns mPresenter as well as returning it.
        return mPresenter = new StoreListPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "storeList");
    }

    private void initView() {
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));
        // The intent reaches the presenter before the model's tags, headers and sorts are read
        // below.
        mPresenter.initIntent(getIntent());
        Log.e("1805", "listTags: " + model.getTags());

        LocationHelper helper = new LocationHelper(this);

        // Empty placeholder for the first tab, which is wired below to open SelectAdressActivity
        // instead of showing a panel.
        TextView v = new TextView(this);
        String[] headers = model.getHeaders();
        RecyclerView jobRecyclerView = new RecyclerView(this);
        jobRecyclerView.setHasFixedSize(true);
        jobRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        StoreSortAdapter productsMapAdapter = new StoreSortAdapter(jobRecyclerView);
        String[] sorts = model.getSorts();
        productsMapAdapter.setData(Arrays.asList(sorts));
        jobRecyclerView.setAdapter(productsMapAdapter);
        productsMapAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            productsMapAdapter.setCheckItem(position);
            // Row 0 shows and stores headers[1] instead of its own text; tapping row 2 sets both
            // the tab text and the sort type to sorts[2].
            dropDownMenu.setTabText(position == 0 ? headers[1] : sorts[position]);
            dropDownMenu.closeMenu();
            model.setSortType(position == 0 ? headers[1] : sorts[position]);
            // 1 is the same argument the pull-to-refresh listener passes, so a new sort reloads
            // the list rather than appending to it.
            mPresenter.getStoreInfos(1);
        });

        View customContent = getLayoutInflater().inflate(R.layout.item_shop_screening, null);
        RecyclerView typeRecyclerView = (RecyclerView) customContent.findViewById(R.id.typeRecyclerView);

        typeRecyclerView.setHasFixedSize(true);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        typeRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(this, 5)));
        typeRecyclerView.setLayoutManager(flowLayoutManager);
        storeContentAdapter = new StoreContentAdapter(typeRecyclerView);
        typeRecyclerView.setAdapter(storeContentAdapter);
        storeContentAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            // Single selection: clear every flag, mark the tapped item, then redraw the whole
            // grid.
            storeContentAdapter.clearSelecter();
            WorkContentInfo info = storeContentAdapter.getItem(position);
            info.setSelected(true);
            storeContentAdapter.notifyDataSetChanged();
        });

        RecyclerView contentRecyclerView = (RecyclerView) customContent.findViewById(R.id.contentRecyclerView);
        contentRecyclerView.setHasFixedSize(true);
        FlowLayoutManager contentManager = new FlowLayoutManager();
        contentRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(this, 5)));
        contentRecyclerView.setLayoutManager(contentManager);
        aAdapter = new StoreContentAdapter(contentRecyclerView);
        contentRecyclerView.setAdapter(aAdapter);
        aAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            WorkContentInfo info = aAdapter.getItem(position);
            aAdapter.clearSelecter();
            info.setSelected(true);
            aAdapter.notifyDataSetChanged();
        });

        TextView tv_allServer = (TextView) customContent.findViewById(R.id.btn_allServer);
        TextView tv_allStore = (TextView) customContent.findViewById(R.id.tv_allStore);

        tv_allServer.setOnClickListener(view -> {
            aAdapter.clearSelecter();

        });

        tv_allStore.setOnClickListener(view -> {
            storeContentAdapter.clearSelecter();
        });

        TextView tv_cancel = (TextView) customContent.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) customContent.findViewById(R.id.tv_confirm);

        // Cancel only clears both selections; the menu stays open.
        tv_cancel.setOnClickListener(view -> {
            storeContentAdapter.clearSelecter();
            aAdapter.clearSelecter();
        });

        tv_confirm.setOnClickListener(view -> {
            List<WorkContentInfo> storeList = storeContentAdapter.getData();
            List<WorkContentInfo> serverList = aAdapter.getData();
            // The whole lists go to the presenter; which tags are chosen is carried by each item's
            // selected flag.
            mPresenter.setTags(storeList, serverList);
            dropDownMenu.closeMenu();
        });

        // Both tag lists are requested here and arrive through setTagInfos and setStoreTags.
        mPresenter.getTagsList();
        mPresenter.getStoreTags();


        //init data
        popupViews.add(v);
        popupViews.add(jobRecyclerView);
        popupViews.add(customContent);

        final View contentView = getLayoutInflater().inflate(R.layout.view_store_content, null);

        final RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        ll_tips = (LinearLayout) contentView.findViewById(R.id.ll_tips);
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(storeListAdapter = new StoreListAdapter(recyclerView));
        refreshLayout.setOnRefreshListener(layout -> {
            // Refresh passes 1 and load-more passes 2 to the same presenter call.
            mPresenter.getStoreInfos(1);
        });
        refreshLayout.setOnLoadmoreListener(layout -> {
            mPresenter.getStoreInfos(2);
        });
        storeListAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            StoreInfo info = storeListAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("vs_id", info.getVs_id());
            // vs_tags is split on commas; a null value is treated as an empty string.
            String tags = info.getVs_tags();
            // So "a,b" gives {"a","b"}, while a null or empty value gives a one-element array
            // holding an empty string.
            bundle.putStringArray("basebean", (tags == null ? "" : tags).split(","));
            Router.skipActivity(activity, StoreDetailActivity.class, bundle);
        });
//init dropdownview
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        // Child 0 of the tab bar is used as the city tab; setTextCity writes to this view, so it
        // must be set before that callback arrives.
        tvCity = (TextView) dropDownMenu.getTabMenuView().getChildAt(0);
        // Request code 101 is also used by the dialogs below; onActivityResult forwards only
        // resultCode and data, not the request code.
        tvCity.setOnClickListener(view -> Router.skipActivityResultCode(activity, SelectAdressActivity.class, 101));

        TencentLocation lastLocation = helper.getLastLocation();
        if (lastLocation != null) {
            String city = lastLocation.getCity();
            // A missing or empty city shows the same choose-city prompt as having no last location
            // at all.
            if (city == null || "".equals(city)) {
                RxDialogSure rxDialogSure = new RxDialogSure(this);
                rxDialogSure.setContent("请先选择城市");
                rxDialogSure.getTvSure().setOnClickListener(view -> {
                    rxDialogSure.dismiss();
                    Router.skipActivityResultCode(activity, SelectAdressActivity.class, 101);
                });
                rxDialogSure.show();
            }else {
                // Names over three characters are cut to three plus "..", so a five-character city
                // shows its first three characters and two dots.
                if (lastLocation.getCity().length() > 3) {
                    tvCity.setText(lastLocation.getCity().substring(0, 3) + "..");
                } else {
                    tvCity.setText(lastLocation.getCity());
                }
            }
        } else {
            RxDialogSure rxDialogSure = new RxDialogSure(this);
            rxDialogSure.setContent("请先选择城市");
            rxDialogSure.getTvSure().setOnClickListener(view -> {
                rxDialogSure.dismiss();
                Router.skipActivityResultCode(activity, SelectAdressActivity.class, 101);
            });
            rxDialogSure.show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code and intent reach the presenter; the request code is dropped.
        mPresenter.onActivityResultCode(resultCode, data);
    }


    private void initToolbar() {
        // Registered here and unregistered in onDestroy, so refreshDatas receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        mPresenter.setModel(model = new StoreListModel());
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(R.string.text_storeList);
    }

    /**
     * Back first closes an open drop-down panel; only a second back leaves the activity.
     */
    @Override
    public void onBackPressed() {
//        关闭popwindow
        if (dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setTagInfos(List<WorkContentInfo> tagInfos) {
        // Tags from the model are a String, and contains is a substring test: with tags "A1,B2",
        // an item whose code is B2 is preselected.
        if (model.getTags() != null && !"".equals(model.getTags())) {
            for (int i = 0; i < tagInfos.size(); i++) {
                if (model.getTags().contains(tagInfos.get(i).getVtg_code())) {
                    tagInfos.get(i).setSelected(true);
                }
            }
        }
        // Service tags go to aAdapter, while store-type tags go to storeContentAdapter in
        // setStoreTags.
        aAdapter.setData(tagInfos);
    }

    @Override
    public void setTextCity(String city) {
        if (city != null) {
            // Same three-character truncation as in initView.
            if (city.length() > 3) {
                tvCity.setText(city.substring(0, 3) + "..");
            } else {
                tvCity.setText(city);
            }
        }

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = StoreListActivity.EVENT_ACTION_REFRESH_STORE)
    public void refreshDatas(String s) {
        // autoRefresh fires the refresh listener set in initView, so this reloads through
        // getStoreInfos(1).
        refreshLayout.autoRefresh();
    }

    @Override
    public void setDatas(List<StoreInfo> storeInfos) {
        storeListAdapter.setData(storeInfos);
        // ll_tips is the empty-list notice, visible only when the new list is empty.
        if (storeInfos.size() > 0) {
            ll_tips.setVisibility(View.GONE);
        } else {
            ll_tips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishRefresh() {
        // Also ends any load-more and hides the wait dialog, so one call covers both gestures; the
        // null check covers calls made before initView has set refreshLayout.
        if (refreshLayout != null) refreshLayout.finishRefresh();
        finishLoadMore();
        hiddeLoading();

    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout != null) refreshLayout.finishLoadmore();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void addDatas(List<StoreInfo> storeInfos) {
        // Appends to the current items instead of replacing them as setDatas does.
        storeListAdapter.addMoreData(storeInfos);
    }

    @Override
    public void showLoading() {
        // isShowing avoids a second show, and isFinishing keeps the dialog from being shown on an
        // activity that is closing.
        if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing())
            mWaitDialog.show();
    }

    @Override
    public void hiddeLoading() {
        if (mWaitDialog != null && mWaitDialog.isShowing() && !isFinishing())
            mWaitDialog.dismiss();

    }

    @Override
    public void setStoreTags(List<WorkContentInfo> datas) {
        storeContentAdapter.setData(datas);
    }

}
