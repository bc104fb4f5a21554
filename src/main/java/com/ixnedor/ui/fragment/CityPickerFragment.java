/*
 * Lets the user pick a city from a list built from the CityInfo entries passed in the arguments. A
 * RecyclerView shows two header rows, the currently selected city and a grid of hot cities, above
 * a sorted body list. mSourceDatas holds the header beans followed by the sorted body beans and is
 * shared by the sticky-title decoration and the side index bar. The views are set up first with an
 * empty body, and then initDatas fills the body, the shared list and the hot-city list. Tapping
 * any city hands it to SelectAdressActivity and removes the fragment tagged "city".
 */
package com.ixnedor.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixnedor.R;
import com.ixnedor.base.BaseFragment;
import com.ixnedor.base.CommonAdapter;
import com.ixnedor.base.OnItemClickListener;
import com.ixnedor.bean.BaseIndexPinyinBean;
import com.ixnedor.bean.CityBean;
import com.ixnedor.bean.CityHeaderBean;
import com.ixnedor.bean.CityInfo;
import com.ixnedor.helper.DividerItemDecoration;
import com.ixnedor.helper.SuspensionDecoration;
import com.ixnedor.ui.activity.SelectAdressActivity;
import com.ixnedor.ui.adapter.CityPickerAdapter;
import com.ixnedor.ui.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.ixnedor.util.ViewHolder;
import com.ixnedor.widget.IndexBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityPickerFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    private LinearLayoutManager mManager;
    private CityPickerAdapter mAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private List<CityHeaderBean> mHeaderDatas; //头部数据源
    private List<CityBean> mBodyDatas;
    private List<BaseIndexPinyinBean> mSourceDatas;
    private SuspensionDecoration mDecoration;
    /**
     * Raw city entries read from the "basebean" argument; when this is null, initDatas returns
     * without building any body rows.
     */
    private List<CityInfo> cityInfos;
    /**
     * City shown in the first header row, read from the "myaddress" argument.
     */
    private String selectCity;

    public static CityPickerFragment newInstance(Bundle bundle) {
        CityPickerFragment fragment = new CityPickerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private SelectAdressActivity activity;

    @Override
    public void finishCreateView(Bundle state) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            cityInfos = (List<CityInfo>) bundle.getSerializable("basebean");
            selectCity = bundle.getString("myaddress");
        }
        // The host must be a SelectAdressActivity or this cast throws ClassCastException; both
        // click paths call setSelectCity on it.
        activity = (SelectAdressActivity) getActivity();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mSourceDatas = new ArrayList<>();
        mHeaderDatas = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        mManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mManager);

        //初始化头部数据源
        List<String> locatedCity = new ArrayList<>();
        // The first header is a one-element list holding the passed-in city.
        locatedCity.add(selectCity);
        mHeaderDatas.add(new CityHeaderBean(locatedCity, "选择的城市", "选"));
        // Hot cities start empty and are filled from the hotCitys string array at the end of
        // initDatas.
        List<String> hotCities = new ArrayList<>();
        mHeaderDatas.add(new CityHeaderBean(hotCities, "热门城市", "热"));

        // Header beans go into mSourceDatas first so its positions begin with the two header rows,
        // ahead of the body beans appended later.
        mSourceDatas.addAll(mHeaderDatas);
        // mBodyDatas is still null here; the adapter receives the real list through setDatas in
        // initDatas.
        mAdapter = new CityPickerAdapter(getContext(), mBodyDatas);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                // Looks up the tapped entry in the body adapter and passes its city name to the
                // activity before the picker is closed.
                CityBean data = mAdapter.getItem(position);

                activity.setSelectCity(data.getCity());
                // Closes the picker by removing the fragment that was added under the tag "city"
                // and committing the removal.
                FragmentManager fmanager = getFragmentManager();
                Fragment fragment = fmanager.findFragmentByTag("city");
                FragmentTransaction fragmentTransaction = fmanager.beginTransaction();
                fragmentTransaction.remove(fragment);
                // 提交修改
                fragmentTransaction.commit();

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // Wraps the body adapter so header rows come before it; only item_header views are bound
        // here, and each one fills its nested RecyclerView with the city list of its
        // CityHeaderBean.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int position, int viewType, Object data) {
                if (viewType == R.layout.item_header) {
                    CityHeaderBean item = (CityHeaderBean) data;
                    RecyclerView rvCity = holder.getView(R.id.rvCity);
                    rvCity.setAdapter(new CommonAdapter<String>(getContext(), R.layout.item_header_item, item.getCityList()) {
                        @Override
                        public void convert(ViewHolder holder, String o) {
                            holder.setText(R.id.tvName, o);
                            // A tap on a header grid cell behaves like a body tap: the city string
                            // goes to the activity and the "city" fragment is removed.
                            holder.getConvertView().setOnClickListener(v -> {
                                activity.setSelectCity(o);
                                FragmentManager fmanager = getFragmentManager();
                                Fragment fragment = fmanager.findFragmentByTag("city");
                                FragmentTransaction fragmentTransaction = fmanager.beginTransaction();
                                fragmentTransaction.remove(fragment);
                                // 提交修改
                                fragmentTransaction.commit();
                            });
                        }
                    });
                    // Header cities are laid out four per row.
                    rvCity.setLayoutManager(new GridLayoutManager(getContext(), 4));

                }

            }
        };
        //添加头部
        mHeaderAdapter.setHeaderView(0, R.layout.item_header, mHeaderDatas.get(0));
        // Both headers use the item_header layout; the bean at position 1 is the same object whose
        // city list initDatas replaces later, and initDatas then notifies the wrapper so the grid
        // is rebound.
        mHeaderAdapter.setHeaderView(1, R.layout.item_header, mHeaderDatas.get(1));
        //绑定adapter
        recyclerView.setAdapter(mHeaderAdapter);
        //设置分隔线
        recyclerView.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()))
                .setColorTitleFont(getContext().getResources().getColor(android.R.color.black))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size()));
        // The sticky-title decoration above draws 30dp titles in 14sp black text on a light grey
        // band. Its header offset is the wrapper's header count minus mHeaderDatas.size(), since
        // mSourceDatas already starts with those header beans.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        // The index bar shows the pressed letter in tvSideBarHint, scrolls through mManager and
        // uses the same header offset as the decoration.
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());
        // Runs last because it needs mAdapter, mHeaderAdapter, mDecoration and indexBar to exist.
        initDatas();
    }

    private void initDatas() {
        // Without the city argument nothing below runs, so both the body and the hot-city header
        // stay empty.
        if (cityInfos == null)
            return;
        mBodyDatas = new ArrayList<>();
        for (CityInfo info : cityInfos) {
            CityBean cityBean = new CityBean();
            cityBean.setCity(info.getCity());
            mBodyDatas.add(cityBean);

        }
        // Sorting happens before the body is appended to mSourceDatas, so adapter rows, index
        // letters and sticky titles all follow the same order.
        indexBar.getDataHelper().sortSourceDatas(mBodyDatas);
        mAdapter.setDatas(mBodyDatas);
        mHeaderAdapter.notifyDataSetChanged();
        // mSourceDatas now holds the two header beans followed by the sorted body beans.
        mSourceDatas.addAll(mBodyDatas);
        indexBar.setmSourceDatas(mSourceDatas)//设置数据
                .invalidate();
        // The decoration is handed the full shared list, replacing the header-only view it had at
        // setup.
        mDecoration.setmDatas(mSourceDatas);
        // Fills the hot-city header from the hotCitys string array; the second
        // notifyDataSetChanged rebinds the header grid with the new list.
        mHeaderDatas.get(1).setCityList(Arrays.asList(getContext().getResources().getStringArray(R.array.hotCitys)));
        mHeaderAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city_picker;
    }
}
