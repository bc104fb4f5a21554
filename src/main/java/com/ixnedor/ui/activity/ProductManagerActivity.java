/*
 * Manages goods as two lists, listed items above and delisted items below, each backed by its own
 * ProductManagerAdapter. The presenter fills them through setInfos and setDtos after getInfosList,
 * which runs on start and again on each pull to refresh. Tapping a row opens GoodsEditActivity for
 * that item's gi_id. Tapping a row's child view toggles the item's selected flag, and proAlpha or
 * unproAlpha then decides which of the three action buttons are enabled. Each action first asks
 * for confirmation, then passes a state code and both full lists to the presenter. A save on the
 * edit screen triggers an automatic refresh.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.ProductInfo;
import com.ixnedor.mvp.contract.ProductManagerContract;
import com.ixnedor.mvp.model.ProductManagerModel;
import com.ixnedor.mvp.presenter.ProductManagerPresenter;
import com.ixnedor.ui.adapter.ProductManagerAdapter;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Iterator;
import java.util.List;

public class ProductManagerActivity extends BaseActivity<ProductManagerPresenter> implements ProductManagerContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.unrecyclerView)
    RecyclerView unrecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rbt_merchandiseShelves)
    RadioButton rbt_merchandiseShelves;
    @BindView(R.id.rbt_soldout)
    RadioButton rbt_soldout;
    @BindView(R.id.rbt_deleteproduct)
    RadioButton rbt_deleteproduct;

    private ProductManagerModel model;
    /**
     * proAdapter drives the upper list and unproAdapter the lower one. Selection is kept on their
     * ProductInfo items, and that is the only state the button logic reads.
     */
    private ProductManagerAdapter proAdapter;
    private ProductManagerAdapter unproAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters: initToolbar gives the presenter its model and intent before
        // initRecyclerView calls mPresenter.getInfosList.
        initToolbar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // All three actions start dimmed and disabled because nothing is selected yet.
        deleteRbt(0.5f,false);
        undercarrBtn(0.5f,false);
        groundRbt(0.5f,false);


        recyclerView.setHasFixedSize(true);
        // This layout manager turns vertical scrolling off, so the list never scrolls by itself.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(layoutManager);
        proAdapter = new ProductManagerAdapter(recyclerView);
        recyclerView.setAdapter(proAdapter);
        proAdapter.setOnRVItemClickListener((parent, view, position) -> {
            startProduct(position);
        });

        // A child click flips the item's selected flag and redraws the whole list. proAlpha then
        // re-derives the buttons from the new flags.
        proAdapter.setOnItemChildClickListener((parent, view, position) -> {
            ProductInfo productInfo = proAdapter.getItem(position);
            productInfo.setSelected(!productInfo.isSelected());
            proAdapter.notifyDataSetChanged();
            proAlpha();
        });

        unrecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager unlayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        unrecyclerView.setLayoutManager(unlayoutManager);
        unproAdapter = new ProductManagerAdapter(unrecyclerView);
        unrecyclerView.setAdapter(unproAdapter);

        // Same toggle for the lower list, followed by unproAlpha, which drives the list-again
        // button instead of the delist button.
        unproAdapter.setOnItemChildClickListener((parent, view, position) -> {
            ProductInfo productInfo = unproAdapter.getItem(position);
            productInfo.setSelected(!productInfo.isSelected());
            unproAdapter.notifyDataSetChanged();
            unproAlpha();
        });

        // Same as startProduct but for the lower list. Both use request code 1, and
        // onActivityResult never checks it.
        unproAdapter.setOnRVItemClickListener((parent, view, position) -> {
            ProductInfo productInfo = unproAdapter.getItem(position);

            Intent intent = new Intent(activity, GoodsEditActivity.class);
            intent.putExtra("gi_id", productInfo.getGi_id());
            startActivityForResult(intent, 1);
        });

        // Initial load. The same call repeats on each pull to refresh, and finishRefresh stops the
        // indicator.
        mPresenter.getInfosList();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getInfosList();
        });
    }

    private void startProduct(int position) {
        ProductInfo productInfo = proAdapter.getItem(position);

        Intent intent = new Intent(activity, GoodsEditActivity.class);
        intent.putExtra("gi_id", productInfo.getGi_id());
        startActivityForResult(intent, 1);
    }

    /**
     * 已上架列表选中变化时更新删除、下架按钮
     */
    private void proAlpha() {
        boolean check = false;//记录是否有一个条目被选中
        ProductInfo productInfo;
        //遍历已上架列表
        for (Iterator ite = proAdapter.getData().iterator(); ite.hasNext(); ) {
            productInfo = (ProductInfo) ite.next();
            if (productInfo.isSelected()) {
                check = true;
                break;
            }
        }
        //判断是否有选中条目
        if (check) {
            deleteRbt(1f,true);
            undercarrBtn(1f,true);
        } else {
            // With nothing selected above, delete follows the list-again button, which unproAlpha
            // enables while the lower list has a selection. Example: one lower item selected and
            // the last upper item deselected leaves delete at alpha 1 and enabled, while delist
            // drops to 0.5 and disabled.
            deleteRbt(rbt_merchandiseShelves.isEnabled() ? 1f : 0.5f, rbt_merchandiseShelves.isEnabled());
            undercarrBtn(0.5f,false);
        }
    }

    /**
     * 已下架列表选中变化时更新删除、上架按钮
     */
    private void unproAlpha() {
        boolean check = false;//记录是否有一个条目被选中
        ProductInfo productInfo;
        //遍历已下架列表
        for (Iterator ite = unproAdapter.getData().iterator(); ite.hasNext(); ) {
            productInfo = (ProductInfo) ite.next();
            if (productInfo.isSelected()) {
                check = true;
                break;
            }
        }
        //判断是否有选中条目
        if (check) {
            deleteRbt(1f,true);
            groundRbt(1f,true);
        } else {
            // Mirror of proAlpha: delete stays usable while the delist button is enabled, meaning
            // the upper list still has a selection.
            deleteRbt(rbt_soldout.isEnabled() ? 1f : 0.5f, rbt_soldout.isEnabled());
            groundRbt(0.5f,false);

        }
    }

    /**
     * Every caller pairs 1f with true and 0.5f with false, so a dimmed button is always
     * unclickable as well.
     */
    private void deleteRbt(float alpha,boolean enable){
        rbt_deleteproduct.setAlpha(alpha);
        rbt_deleteproduct.setEnabled(enable);
    }
    /**
     * groundRbt drives rbt_merchandiseShelves, the list-again button.
     */
    private void groundRbt(float alpha, boolean enable){
        rbt_merchandiseShelves.setAlpha(alpha);
        rbt_merchandiseShelves.setEnabled(enable);
    }
    /**
     * undercarrBtn drives rbt_soldout, the delist button.
     */
    private void undercarrBtn(float alpha, boolean enable){
        rbt_soldout.setAlpha(alpha);
        rbt_soldout.setEnabled(enable);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_product_manager;
    }

    @Override
    protected ProductManagerPresenter createPresenter() {
        // Assigns mPresenter here as well as returning it, so the field is set as soon as the
        // presenter exists.
        mPresenter = new ProductManagerPresenter(this);
        return mPresenter;
    }

    private void initToolbar() {
        model = new ProductManagerModel();
        // The model must be set before getInfosList runs in initRecyclerView.
        mPresenter.setModel(model);
        mPresenter.initIntent(getIntent());

        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText("商品管理");
    }

    @Override
    public void setInfos(List<ProductInfo> datas) {
        // New upper-list data resets all three buttons to dimmed and disabled. setDtos leaves them
        // as they are.
        proAdapter.setData(datas);
        deleteRbt(0.5f,false);
        undercarrBtn(0.5f,false);
        groundRbt(0.5f,false);
    }

    @Override
    public void setDtos(List<ProductInfo> datas) {
        unproAdapter.setData(datas);
    }

    @Override
    public void finishRefresh() {
        // unbind in the binding class sets refreshLayout to null, so a late callback after that
        // returns without touching it.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showDialog(String msg) {
        // A new dialog is built for each message.
        RxDialogSure dialogSure = new RxDialogSure(this);
        dialogSure.setContent(msg);
        dialogSure.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the save result code from the edit screen triggers an auto refresh. Any other result
        // leaves both lists as they are.
        if (resultCode == GoodsEditActivity.GOODSRESULTCODE) {
            refreshLayout.autoRefresh();
        }
    }

    @OnClick({R.id.rl_merchandiseShelves, R.id.rl_soldout,R.id.rl_deleteproduct, R.id.im_increased})
    public void onViewClicked(View view) {
        // Each action passes its own state code: 1 for rl_merchandiseShelves, 0 for rl_soldout, -1
        // for rl_deleteproduct. Nothing is sent until the confirm button is tapped. Both lists are
        // read at that moment, so the presenter sees the current selection flags.
        switch (view.getId()) {
            case R.id.rl_merchandiseShelves:
            RxDialogSureCancel groundCancel = new RxDialogSureCancel(this);
            groundCancel.setContent(getString(R.string.text_sure_merchan_product));
            groundCancel.show();
            groundCancel.getTvSure().setOnClickListener((v) -> {
                groundCancel.dismiss();
                mPresenter.updateGoodsState(1, proAdapter.getData(), unproAdapter.getData());
            });
            break;
            case R.id.rl_soldout:
            RxDialogSureCancel unCancel = new RxDialogSureCancel(this);
            unCancel.setContent(getString(R.string.text_sure_soldout_product));
            unCancel.show();
            unCancel.getTvSure().setOnClickListener((v) -> {
                unCancel.dismiss();
                mPresenter.updateGoodsState(0, proAdapter.getData(), unproAdapter.getData());
            });
            break;
            case R.id.rl_deleteproduct:
            RxDialogSureCancel deleteCancel = new RxDialogSureCancel(this);
            deleteCancel.setContent(getString(R.string.text_delete_product_tips));
            deleteCancel.show();
            deleteCancel.getTvSure().setOnClickListener((v) -> {
                deleteCancel.dismiss();
                mPresenter.updateGoodsState(-1, proAdapter.getData(), unproAdapter.getData());
            });
            break;
            case R.id.im_increased:
            // A new item opens the edit screen with no gi_id extra.
            startActivityForResult(new Intent(this, GoodsEditActivity.class), 1);
            break;
        }
    }

}
