/*
 * Drives the discovery tab. It sets up a non-scrolling list and then asks the presenter for
 * location, discovery sections and ad info, with results arriving through the
 * DiscoveryContract.View methods at the bottom. setAdInfo builds an auto-playing banner,
 * setDiscoverData fills one or two titled grids, setDatas feeds the list and setImageUrl loads the
 * head image. Taps on the banner, list rows, head image and fixed entry buttons all end in
 * Router.skipActivity calls, mostly to a web view, the illegal-inquiry page or the store list
 * filtered by a category string.
 */
package com.ixnedor.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.base.BaseFragment;
import com.ixnedor.bean.DescoverData;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.mvp.contract.DiscoveryContract;
import com.ixnedor.mvp.presenter.DiscoveryPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.activity.BusinessCooperationActivity;
import com.ixnedor.ui.activity.IllegalinquiryActivity;
import com.ixnedor.ui.activity.SavingMoneyActivity;
import com.ixnedor.ui.activity.StoreListActivity;
import com.ixnedor.ui.activity.StoresSettledActivity;
import com.ixnedor.ui.activity.WebViewActivity;
import com.ixnedor.ui.adapter.DisBusinessAdapter;
import com.ixnedor.ui.adapter.DisStoreAdapter;
import com.ixnedor.ui.adapter.DiscoveryAdapter;
import com.ixnedor.util.LocationHelper;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.widget.GlideImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends BaseFragment<DiscoveryPresenter> implements DiscoveryContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.im_head)
    ImageView imHead;
    @BindView(R.id.tv_discovery_title_one)
    TextView tv_discovery_title_one;
    @BindView(R.id.tv_discovery_content_one)
    TextView tv_discovery_content_one;
    @BindView(R.id.tv_discovery_title_two)
    TextView tv_discovery_title_two;
    @BindView(R.id.tv_discovery_content_two)
    TextView tv_discovery_content_two;

    @BindView(R.id.gv_business)
    GridView gv_business;
    @BindView(R.id.gv_stores)
    GridView gv_stores;
    @BindView(R.id.view_store)
    View view_store;
    @BindView(R.id.rl_discovery_title_one)
    RelativeLayout rl_discovery_title_one;
    @BindView(R.id.rl_discovery_title_two)
    RelativeLayout rl_discovery_title_two;

    private DisBusinessAdapter businessAdapter;
    private DisStoreAdapter disStoreAdapter;
    @BindView(R.id.fl_layout)
    FrameLayout fl_layout;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    /**
     * List adapter whose row taps are routed through startDetail; it is created in
     * initRecyclerView.
     */
    private DiscoveryAdapter mAdapter;

    public DiscoveryFragment() {
    }


    public static DiscoveryFragment newInstance() {
        return new DiscoveryFragment();

    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.bottom_discovery);
        // initRecyclerView runs before the presenter calls so mAdapter exists by the time setDatas
        // may be called.
        initRecyclerView();
        mPresenter.initLocation(new LocationHelper(getContext()));

        mPresenter.getDiscoverData();
        mPresenter.getAdInfo();
    }

    private void initGridAdapter(List<DescoverData> datas) {
        // With exactly one section, the second title block and its divider are hidden and only the
        // business grid is filled. Any other size reads entries 0 and 1, so with three sections
        // the third is not shown.
        if (datas.size() == 1) {
            rl_discovery_title_two.setVisibility(View.GONE);
            view_store.setVisibility(View.GONE);
            tv_discovery_title_one.setText(datas.get(0).getTitle());
            tv_discovery_content_one.setText(datas.get(0).getRightItem().getTitle());
            // Each grid adapter receives the section's item list and the host activity.
            businessAdapter = new DisBusinessAdapter(datas.get(0).getItemList(), getActivity());
            gv_business.setAdapter(businessAdapter);
        } else {
            tv_discovery_title_one.setText(datas.get(0).getTitle());
            tv_discovery_content_one.setText(datas.get(0).getRightItem().getTitle());
            businessAdapter = new DisBusinessAdapter(datas.get(0).getItemList(), getActivity());
            gv_business.setAdapter(businessAdapter);

            tv_discovery_title_two.setText(datas.get(1).getTitle());
            tv_discovery_content_two.setText(datas.get(1).getRightItem().getTitle());
            disStoreAdapter = new DisStoreAdapter(datas.get(1).getItemList(), getActivity());
            gv_stores.setAdapter(disStoreAdapter);
        }

    }

    private void initBanner(final List<LannerBean> descoverInfos) {
        // Only each ad's image goes to the banner, in list order, so a click position indexes
        // straight back into descoverInfos.
        List list = new ArrayList<>();
        for (int i = 0; i < descoverInfos.size(); i++
                ) {
            list.add(descoverInfos.get(i).getAdvImg());
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(list);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        // Auto-play advances every 3000 ms using the depth-page transition.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                Log.e("1804", "position: " + position);
                Log.e("1804", "clickPos: " + descoverInfos.get(position).getActionUrl());

                int actionType = descoverInfos.get(position).getActionType();// 0未开放 1小程序页面 2小程序外链 3app内链
                // Type 0 shows a not-open toast and stops; 3 opens actionUrl in WebViewActivity
                // under the key "basebean"; 1 is matched against two in-app paths; 2 and any other
                // value do nothing.
                if (actionType == 0) {
                    Toast.makeText(getActivity(), "暂未开放", Toast.LENGTH_SHORT).show();
                    return;
                }
                String actionUrl = descoverInfos.get(position).getActionUrl();

                // For example, an ad with type 1 and URL "/pages/store/index" opens the store list
                // with an empty category, while type 1 with any other path does nothing.
                if (3 == actionType) {
                    Bundle bundle = new Bundle();
                    bundle.putString("basebean", actionUrl);
                    Router.skipActivity(getContext(), WebViewActivity.class, bundle);
                } else if (1 == actionType) {
                    //违章查询页面
                    if (actionUrl.equals("/pages/find/weizhang"))
                        Router.skipActivity(getContext(), IllegalinquiryActivity.class);
                    //入住门店
                    if (actionUrl.equals("/pages/store/index"))
                        startStoreList("");
                }


            }
        });

        banner.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a "discovery" analytics event each time the fragment resumes.
        MobclickAgent.onEvent(getContext(), "discovery");

    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView never
        // scrolls on its own.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new DiscoveryAdapter(recyclerView));
        // Row taps fetch the item at the adapter position and pass it to startDetail.
        mAdapter.setOnItemClickListener((position, holder) -> startDetail(mAdapter.getItem(position)));
    }

    private void startDetail(LannerBean item) {
        // A null item, such as a missing head-image bean, is ignored.
        if (item == null) return;
        String mca_gototype = item.getMca_gototype();
        String mca_href = item.getMca_href();
        String mca_alt = item.getMca_alt();
        // Go-to types are compared as strings; when RxDataUtils.isNullString is true for the type,
        // nothing happens.
        if (!RxDataUtils.isNullString(mca_gototype)) {
            // "3" and "2" open mca_href in WebViewActivity. Within "1", the weizhang check is a
            // separate if, so the store-index and alt-text checks below still run for that href.
            // For example, an item with href "/pages/store/index" opens the store list whatever
            // its alt text is.
            if ((mca_gototype.equals(String.valueOf(3)) || mca_gototype.equals(String.valueOf(2)))) {
                Bundle bundle = new Bundle();
                bundle.putString("basebean", mca_href);
                Router.skipActivity(getContext(), WebViewActivity.class, bundle);
            } else if (mca_gototype.equals(String.valueOf(1))) {
                //违章查询页面
                if (mca_href.equals("/pages/find/weizhang"))
                    Router.skipActivity(getContext(), IllegalinquiryActivity.class);
                //入住门店
                if (mca_href.equals("/pages/store/index"))
                    startStoreList("");
                else if (mca_alt.equals(getString(R.string.text_saving_money))) {
                    //省钱计划
                    Router.skipActivity(getContext(), SavingMoneyActivity.class);
                } else if (mca_alt.equals("入驻")) {
                    //入住门店
                    startStoreList("");
                }

            } else if (mca_gototype.equals(String.valueOf(0))) {
                // Type "0" only shows the not-open toast.
                Toast.makeText(getActivity(), "暂未开放", Toast.LENGTH_SHORT).show();
                return;
            }
        }

    }


    @Override
    protected DiscoveryPresenter createPresenter() {
        // Assigns mPresenter directly as well as returning it.
        return mPresenter = new DiscoveryPresenter(this);
    }


    /**
     * All seven clickable views share this handler. The four service tiles open the store list
     * with fixed category keys, rl_store and rl_business open their own pages, and the head image
     * opens the presenter model's current ad.
     */
    @OnClick({R.id.ll_4sStore, R.id.ll_carSpecialty, R.id.ll_carUpkeep, R.id.ll_washCar, R.id.rl_store, R.id.rl_business, R.id.im_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_4sStore:
                // 4s门店
                startStoreList("4s");
                break;

            case R.id.ll_carUpkeep:
                //爱车保养
                startStoreList("baoyang");
                break;

            case R.id.ll_carSpecialty:
                //汽车安装
                startStoreList("anzhuang");
                break;

            case R.id.ll_washCar:
                //洗车美容
                startStoreList("xiche");
                break;
            case R.id.rl_store:
                //入驻门店
                Router.skipActivity(getContext(), StoresSettledActivity.class);

                break;

            case R.id.rl_business:
                //商家合作
                Router.skipActivity(getContext(), BusinessCooperationActivity.class);

                break;

            case R.id.im_head:
                MobclickAgent.onEvent(getContext(), "discoveryAd");
                // Records a "discoveryAd" event and then opens the model's LannerBean; startDetail
                // ignores it if the model returns null.
                startDetail(mPresenter.getModel().getLannerBean());
                break;
        }
    }

    /**
     * Opens StoreListActivity with the category under the key "basebean"; the settled-store
     * entries from startDetail and the banner pass an empty string.
     */
    private void startStoreList(String category) {
        Bundle bundle = new Bundle();
        bundle.putString("basebean", category);
        Router.skipActivity(getContext(), StoreListActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery_main;
    }


    @Override
    public void setImageUrl(final String url) {
        // Posting to imHead runs the Glide load on the UI thread whatever thread calls
        // setImageUrl; the load uses high priority and caches the transformed result on disk.
        imHead.post(() -> {
            Glide.with(getContext())
                    .load(url)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imHead);
        });
    }

    @Override
    public void setDatas(List<LannerBean> datas) {
        mAdapter.setDatas(datas);
    }

    @Override
    public void setVisi(int closedVisibility, int contentVisibility) {
        // The first argument sets fl_layout's visibility and the second sets ll_layout's.
        fl_layout.setVisibility(closedVisibility);
        ll_layout.setVisibility(contentVisibility);
    }

    @Override
    public void setAdInfo(List<LannerBean> data) {
        // Reconfigures and restarts the banner from the given ads each time it is called.
        initBanner(data);
    }

    @Override
    public void setDiscoverData(List<DescoverData> data) {
        // Fills the one or two section grids; initGridAdapter decides how the list size is
        // handled.
        initGridAdapter(data);
    }
}
