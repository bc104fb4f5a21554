/*
 * Edits one product listing. On start it reads an optional "gi_id" extra, and when that id names
 * an existing product it asks GoodsEditPresenter to load it; the result comes back through
 * setDetail, which fills the form. A single GoodsEditModel holds the edit: the active-type radio
 * handlers write its type, and the save handler copies every text field into it before passing it
 * to submitGoods. The presenter replies through showDialog for messages and through goBack when
 * the screen should close with a result. Which of the llPrice and llInter sections is visible
 * follows the chosen active type.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.ProductInfo;
import com.ixnedor.mvp.contract.GoodsEditContract;
import com.ixnedor.mvp.model.GoodsEditModel;
import com.ixnedor.mvp.presenter.GoodsEditPresenter;
import com.ixnedor.widget.dialog.RxDialogSure;

import java.util.List;

public class GoodsEditActivity extends BaseActivity<GoodsEditPresenter> implements GoodsEditContract.View {
    /**
     * Result code set by goBack. It lets the launching screen tell a close through that path from
     * a plain back press, which finishes without setting any result.
     */
    public static final int GOODSRESULTCODE = 101;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Shared edit state created in initData. The click handlers and setDetail write into it, so
     * initData must run before any of them.
     */
    GoodsEditModel model;

    @BindView(R.id.tv_goodstitle)
    EditText tvGoodstitle;
    @BindView(R.id.tv_goodsdesc)
    EditText tvGoodsdesc;
    @BindView(R.id.tv_goodsmarketprice)
    EditText tvGoodsmarketprice;
    @BindView(R.id.rg_activetype0)
    RadioButton rgActivetype0;
    @BindView(R.id.rg_activetype1)
    RadioButton rgActivetype1;
    @BindView(R.id.rg_activetype2)
    RadioButton rgActivetype2;
    @BindView(R.id.rg_activetype)
    RadioGroup rgActivetype;
    @BindView(R.id.tv_price)
    EditText tvPrice;
    @BindView(R.id.tv_inter)
    EditText tvInter;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_inter)
    LinearLayout llInter;
    GoodsEditPresenter mPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        initData();
    }

    private void initData() {
        mPresenter=new GoodsEditPresenter(this);
        model = new GoodsEditModel();
        Intent intent = getIntent();
        // These defaults mean a blank form is submitted with id "0" and active type "0". A loaded
        // product overwrites both.
        model.setGi_id("0");
        model.setGi_active_type("0");
        String id = intent.getStringExtra("gi_id");
        // A missing, empty or "0" id means a new product, so nothing is fetched and the defaults
        // stand. Any other id is stored in the model and loaded.
        if (id == null || id.equals("") || id.equals("0")) {
            return;
        } else {
            model.setGi_id(id);
            mPresenter.getData(id);
        }
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f).init();
        tv_title.setText(R.string.text_goods_edit_title);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_edit;
    }

    /**
     * Each radio handler unchecks the other two buttons itself, so exactly one stays checked. It
     * also sets the sections: type 0 shows both llPrice and llInter, type 1 shows only llPrice,
     * and type 2 shows only llInter.
     */
    @OnClick({R.id.rg_activetype0, R.id.rg_activetype1, R.id.rg_activetype2, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rg_activetype0:
                rgActivetype1.setChecked(false);
                rgActivetype2.setChecked(false);
                llPrice.setVisibility(View.VISIBLE);
                llInter.setVisibility(View.VISIBLE);
                model.setGi_active_type("0");
                break;
            case R.id.rg_activetype1:
                rgActivetype0.setChecked(false);
                rgActivetype2.setChecked(false);
                llPrice.setVisibility(View.VISIBLE);
                llInter.setVisibility(View.GONE);
                model.setGi_active_type("1");
                break;
            case R.id.rg_activetype2:
                rgActivetype1.setChecked(false);
                rgActivetype0.setChecked(false);
                llPrice.setVisibility(View.GONE);
                llInter.setVisibility(View.VISIBLE);
                model.setGi_active_type("2");
                break;
            // Every text field is copied, including one in a hidden section. Text typed before
            // switching type is therefore still submitted.
            case R.id.btn_save:
                model.setGi_title(tvGoodstitle.getText().toString());
                model.setGi_desc(tvGoodsdesc.getText().toString());
                model.setGi_marketprice(tvGoodsmarketprice.getText().toString());
                model.setGi_price(tvPrice.getText().toString());
                model.setGi_inter(tvInter.getText().toString());
                mPresenter.submitGoods(model);
                break;
        }
    }

    @Override
    public void setDetail(List<ProductInfo> detail) {
        // Expects at least one entry and shows only the first. The model keeps the raw type string
        // even when it is not one of the three known values.
        ProductInfo productInfo = detail.get(0);
        tvGoodstitle.setText(productInfo.getGi_title());
        tvGoodsdesc.setText(productInfo.getGi_desc());
        tvGoodsmarketprice.setText(productInfo.getGi_marketprice());
        tvPrice.setText(productInfo.getGi_price());
        tvInter.setText(productInfo.getGi_inter());
        model.setGi_active_type(productInfo.getGi_active_type());
        // The type string maps to 0, 1 or 2, and any other value maps to -1. No case below matches
        // -1, so the radio buttons and sections keep whatever state they already had.
        int type = -1;
        switch (productInfo.getGi_active_type()) {
            case "0":
                type = 0;
                break;
            case "1":
                type = 1;
                break;
            case "2":
                type = 2;
                break;
            default:
                type = -1;
                break;
        }
        switch (type) {
            case 0:
                rgActivetype0.setChecked(true);
                rgActivetype1.setChecked(false);
                rgActivetype2.setChecked(false);
                llPrice.setVisibility(View.VISIBLE);
                llInter.setVisibility(View.VISIBLE);
                break;
            case 1:
                rgActivetype0.setChecked(false);
                rgActivetype1.setChecked(true);
                rgActivetype2.setChecked(false);
                llPrice.setVisibility(View.VISIBLE);
                llInter.setVisibility(View.GONE);

                break;
            case 2:
                rgActivetype0.setChecked(false);
                rgActivetype1.setChecked(false);
                rgActivetype2.setChecked(true);
                llPrice.setVisibility(View.GONE);
                llInter.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showDialog(String msg) {
        // Presenter messages appear in a dialog that has only a confirm button.
        RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(msg);
        rxDialogSure.show();
    }

    @Override
    public void goBack() {
        // The result is set before finish so that it reaches the caller.
        setResult(GOODSRESULTCODE);
        finish();
    }
}
