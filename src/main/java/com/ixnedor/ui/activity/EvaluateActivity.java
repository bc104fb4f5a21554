/*
 * Rates a trip's driver. EvaluatePresenter reads the trip from the intent, loads the tags and
 * drives the screen through setViewData, setLaber, setDataInfos and setHiddeView. Star changes go
 * to the presenter, and a tag tap flips that tag's selection in place. The commit button hands
 * over the text and the tag list just before commit, which ends in showSuccefull or showDialog.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.EvaluateInfo;
import com.ixnedor.bean.ScheduleDetailDto;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.mvp.contract.EvaluateContract;
import com.ixnedor.mvp.presenter.EvaluatePresenter;
import com.ixnedor.ui.adapter.EvaluateAdapter;
import com.ixnedor.util.RxToast;
import com.ixnedor.widget.RatingBar;
import com.ixnedor.widget.dialog.RxDialogSure;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Rates a finished trip: stars, tags that fit the stars, and a text; a successful submit returns
 * result code 203 to the trip screen.
 */
public class EvaluateActivity extends BaseActivity<EvaluatePresenter> implements EvaluateContract.View {

    /**
     * Result code the trip screens check for a submitted evaluation.
     */
    public static final int EVALUATE_RESULT_CODE = 203;

    private ImageView imHeadImage;
    private TextView tvName;
    private TextView tvCar;
    private TextView tvRoute;
    private TextView tvStarTips;
    private View llEvaluate;
    private TextView tvLaber;
    private TextView tvLaberTitle;
    private EditText etContent;
    private EvaluateAdapter evaluateAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected EvaluatePresenter createPresenter() {
        return mPresenter = new EvaluatePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.tv_title);
        toolbar.setNavigationOnClickListener(v -> finish());
        tvTitle.setText(R.string.text_evaluate_title);
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f).init();

        imHeadImage = findViewById(R.id.im_headImage);
        tvName = findViewById(R.id.tv_name);
        tvCar = findViewById(R.id.tv_car);
        tvRoute = findViewById(R.id.tv_route);
        tvStarTips = findViewById(R.id.tv_star_tips);
        llEvaluate = findViewById(R.id.ll_evaluate);
        tvLaber = findViewById(R.id.tv_laber);
        tvLaberTitle = findViewById(R.id.tv_laber_title);
        etContent = findViewById(R.id.et_content);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Tags are laid out three to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        evaluateAdapter = new EvaluateAdapter(recyclerView);
        recyclerView.setAdapter(evaluateAdapter);
        // A tap selects or unselects a tag.
        evaluateAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            EvaluateInfo info = evaluateAdapter.getItem(position);
            // The selection lives on the EvaluateInfo item itself, and notifyItemChanged redraws
            // only that tag.
            info.setSelected(!info.isSelected());
            evaluateAdapter.notifyItemChanged(position);
        });

        RatingBar ratingBar = findViewById(R.id.ratingBar);
        // Every rating change goes to the presenter; the words and tags that fit come back through
        // setLaber, setDataInfos and setHiddeView.
        ratingBar.setOnRatingChangeListener(rating -> mPresenter.onRatingChange(rating));

        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            // The text and the tags are read only at the moment of the tap, so they match what the
            // screen shows when commit runs.
            mPresenter.setModel(etContent.getText().toString());
            mPresenter.setModel(evaluateAdapter.getData());
            mPresenter.commit();
        });

        // The trip is read from the intent before the tag list is requested.
        mPresenter.initIntent(getIntent());
        mPresenter.getEvateList();
    }

    @Override
    public void setViewData(ScheduleDto scheduleDto, ScheduleDetailDto detail) {
        // Either bean fills the header with the same fields. For example, models "A", color "B"
        // and number "C" give "A  B  C" with two spaces, and the route reads "X → Y".
        if (detail == null) {
            showDriver(scheduleDto.getDriver_logo(), scheduleDto.getMdi_realname(), scheduleDto.getMdi_car_models()
                    + "  " + scheduleDto.getMdi_car_color() + "  " + scheduleDto.getMdi_car_number(),
                    scheduleDto.getMi_departure_name() + " → " + scheduleDto.getMi_destination_name());
        } else {
            showDriver(detail.getDriver_logo(), detail.getMdi_realname(), detail.getMdi_car_models() + "  "
                    + detail.getMdi_car_color() + "  " + detail.getMdi_car_number(),
                    detail.getMi_departure_name() + " → " + detail.getMi_destination_name());
        }
    }

    /** The trip's driver and route at the top: the one trip bean the screen was started with. */
    private void showDriver(String logo, String name, String car, String route) {
        // The logo is cached on disk in every form and cropped to a circle; the default head
        // picture shows until it loads.
        Glide.with(this).load(logo).diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new CropCircleTransformation(this))
                .placeholder(R.mipmap.image_headportrait_moren)
                .into(imHeadImage);
        tvName.setText(name);
        tvCar.setText(car);
        tvRoute.setText(route);
    }

    /**
     * The presenter passes the words for the chosen stars first, then the heading of the tags.
     */
    @Override
    public void setLaber(String laber, String title) {
        tvLaber.setText(laber);
        tvLaberTitle.setText(title);
    }

    @Override
    public void setDataInfos(List<EvaluateInfo> datas) {
        evaluateAdapter.setData(datas);
    }

    /**
     * Once stars are given, the hint gives way to the tags and the text box.
     */
    @Override
    public void setHiddeView() {
        tvStarTips.setVisibility(View.GONE);
        llEvaluate.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDialog(String msg) {
        RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(msg);
        rxDialogSure.show();
    }

    @Override
    public void showSuccefull() {
        RxToast.success(getString(R.string.text_evaluate_success));
        // 203 goes back with no data intent, so the caller learns only that an evaluation was
        // sent.
        setResult(EVALUATE_RESULT_CODE);
        finish();
    }
}
