/*
 * Collects a bank card's details through three text fields and four option pickers, and keeps
 * every choice in the presenter's BinderCardModel rather than in the activity. The presenter loads
 * the bank types and the provinces, then cities and districts as the user picks. Each list arrives
 * through setBankTypeInfos or a set…List callback and is loaded into its picker. Picker callbacks
 * read the item at the chosen index from the model's lists, so those lists have to match what the
 * pickers show. save validates the form, writes it into the model's BankInfo and asks the
 * presenter to commit, which answers through showDialog or showSuccfultDialog.
 */
package com.ixnedor.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.BankInfo;
import com.ixnedor.bean.BankTypeInfo;
import com.ixnedor.bean.PcdInfo;
import com.ixnedor.mvp.contract.BinderCardContract;
import com.ixnedor.mvp.model.BinderCardModel;
import com.ixnedor.mvp.presenter.BinderCardPresenter;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.widget.dialog.RxDialogSure;

import java.util.List;

/**
 * 绑定银行卡：开户银行、卡号、持卡人、开户支行和所在省市区，保存后回到提现界面。
 * Opened with a BankInfo under "basebean" it edits that card, otherwise it adds a new one.
 */
public class BinderCardActivity extends BaseActivity<BinderCardPresenter> implements BinderCardContract.View {

    /**
     * Display only; the chosen BankTypeInfo itself is held by the model.
     */
    private TextView tvBankType;
    private EditText etBankCard;
    private EditText etBankHolder;
    private EditText etSubBranch;
    /**
     * Region names shown to the user; save checks the model's province, city and district, not
     * these texts.
     */
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvDistrict;

    /**
     * One picker per level, built once in initPickers and reloaded through setPicker whenever a
     * list arrives.
     */
    private OptionsPickerView bankTypeOptions;
    private OptionsPickerView provinceOptions;
    private OptionsPickerView cityOptions;
    private OptionsPickerView districtOptions;

    @Override
    protected int getLayout() {
        return R.layout.activity_binder_card;
    }

    @Override
    protected BinderCardPresenter createPresenter() {
        mPresenter = new BinderCardPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        tvBankType = findViewById(R.id.tv_bankType);
        etBankCard = findViewById(R.id.et_bankCard);
        etBankHolder = findViewById(R.id.et_bankHolder);
        etSubBranch = findViewById(R.id.et_subBranch);
        tvProvince = findViewById(R.id.tv_province);
        tvCity = findViewById(R.id.tv_city);
        tvDistrict = findViewById(R.id.tv_district);
        Button btnSave = findViewById(R.id.btn_save);

        // The pickers must exist before the presenter calls below, because the list callbacks call
        // setPicker on them.
        initPickers();

        // Each click passes the model's current list, so a level not yet loaded, or cleared by a
        // higher-level pick, shows the loading toast instead of opening.
        tvBankType.setOnClickListener(v -> showPicker(bankTypeOptions, mPresenter.getModel().getBankTypeInfos()));
        tvProvince.setOnClickListener(v -> showPicker(provinceOptions, mPresenter.getModel().getpList()));
        tvCity.setOnClickListener(v -> showPicker(cityOptions, mPresenter.getModel().getcList()));
        tvDistrict.setOnClickListener(v -> showPicker(districtOptions, mPresenter.getModel().getdList()));
        btnSave.setOnClickListener(v -> save());

        // The card from the intent is read first, so the bank type and the regions it names are
        // selected when their lists arrive.
        mPresenter.initIntent(getIntent());
        mPresenter.getBankType();
        mPresenter.getProvince();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.text_bind_bankcard);
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Gives all four pickers the same look; only the title and the selection listener differ.
     */
    private OptionsPickerView buildPicker(int titleId, OptionsPickerView.OnOptionsSelectListener listener) {
        return new OptionsPickerView.Builder(this, listener)
                .setTitleText(getString(titleId))
                .setContentTextSize(20)
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(0xFFCCCCCC)
                .setSubmitColor(getResources().getColor(R.color.home_green))
                .setCancelColor(getResources().getColor(R.color.home_green))
                .build();
    }

    /**
     * A new province clears city and district, and a new city clears the district, so no old
     * level stays paired with a new one.
     */
    private void initPickers() {
        BinderCardModel model = mPresenter.getModel();
        // Only options1 is read, since each picker is loaded with a single list; it indexes the
        // model's list directly.
        bankTypeOptions = buildPicker(R.string.text_bank_type_select, (options1, options2, options3, v) -> {
            BankTypeInfo info = model.getBankTypeInfos().get(options1);
            model.setSelectBnakTypeDto(info);
            tvBankType.setText(info.getMbt_bankname());
        });
        provinceOptions = buildPicker(R.string.text_province_select, (options1, options2, options3, v) -> {
            PcdInfo info = model.getpList().get(options1);
            model.setProvince(info.getAreaName());
            tvProvince.setText(info.getAreaName());
            model.setCity(null);
            model.setDistrict(null);
            model.setcList(null);
            model.setdList(null);
            tvCity.setText("");
            tvDistrict.setText("");
            // Cities for the chosen province are requested only after the old city and district
            // state has been cleared.
            mPresenter.getCity(info);
        });
        cityOptions = buildPicker(R.string.text_city_select, (options1, options2, options3, v) -> {
            PcdInfo info = model.getcList().get(options1);
            model.setCity(info.getAreaName());
            tvCity.setText(info.getAreaName());
            model.setDistrict(null);
            model.setdList(null);
            tvDistrict.setText("");
            mPresenter.getDistrict(info);
        });
        districtOptions = buildPicker(R.string.text_district_select, (options1, options2, options3, v) -> {
            PcdInfo info = model.getdList().get(options1);
            model.setDistrict(info.getAreaName());
            tvDistrict.setText(info.getAreaName());
        });
    }

    /**
     * A picker opens only once its list has loaded; before that the loading toast shows.
     */
    private void showPicker(OptionsPickerView picker, List<?> items) {
        // Null covers a list never loaded or one cleared by a higher-level pick; an empty list
        // from the server is treated the same way.
        if (items == null || items.size() == 0) {
            RxToast.normal(getString(R.string.text_loading));
            return;
        }
        picker.show();
    }

    /**
     * Checks the form in screen order, stopping at the first empty entry with a dialog, then puts
     * it into the model's card and commits.
     */
    private void save() {
        BinderCardModel model = mPresenter.getModel();
        // Text is trimmed, so leading and trailing spaces are neither checked nor saved.
        String bankCard = etBankCard.getText().toString().trim();
        String bankHolder = etBankHolder.getText().toString().trim();
        String subBranch = etSubBranch.getText().toString().trim();
        // The check reads the model rather than tvBankType's text, so a name shown on screen
        // without a model selection still fails here.
        if (model.getSelectBnakTypeDto() == null) {
            showDialog(getString(R.string.text_please_choose_bank));
            return;
        }
        if (RxDataUtils.isNullString(bankCard)) {
            showDialog(getString(R.string.text_please_input_bankcard));
            return;
        }
        if (RxDataUtils.isNullString(bankHolder)) {
            showDialog(getString(R.string.text_please_input_bankholder));
            return;
        }
        if (RxDataUtils.isNullString(subBranch)) {
            showDialog(getString(R.string.text_please_input_subbranch));
            return;
        }
        if (RxDataUtils.isNullString(model.getProvince())) {
            showDialog(getString(R.string.text_please_choose_province));
            return;
        }
        if (RxDataUtils.isNullString(model.getCity())) {
            showDialog(getString(R.string.text_please_choose_cityh));
            return;
        }
        if (RxDataUtils.isNullString(model.getDistrict())) {
            showDialog(getString(R.string.text_please_choose_disctri));
            return;
        }
        // The form is written into the BankInfo the model already holds, not a new object, and
        // commit runs only after all seven checks pass.
        BankInfo info = model.getBankInfo();
        // The card stores the bank type's id, while the screen showed its mbt_bankname.
        info.setMbi_mbt_id(model.getSelectBnakTypeDto().getMbt_id());
        info.setMbi_bankcard(bankCard);
        info.setMbi_bankholder(bankHolder);
        info.setMbi_subbranch(subBranch);
        info.setMbi_province(model.getProvince());
        info.setMbi_city(model.getCity());
        info.setMbi_area(model.getDistrict());
        mPresenter.commit();
    }

    @Override
    public void setBankInfo(BankInfo info) {
        // Only the views are filled here; this method does not change the model's selections.
        tvBankType.setText(info.getMbi_bankname());
        etBankCard.setText(info.getMbi_bankcard());
        etBankHolder.setText(info.getMbi_bankholder());
        etSubBranch.setText(info.getMbi_subbranch());
        tvProvince.setText(info.getMbi_province());
        tvCity.setText(info.getMbi_city());
        tvDistrict.setText(info.getMbi_area());
    }

    /**
     * Index -1 means the card's bank type is not in the list (or there is no card), and the
     * picker starts at the first entry.
     */
    @Override
    public void setBankTypeInfos(List<BankTypeInfo> list, int index) {
        // The list is loaded whether or not a match was found, so the picker can open either way.
        bankTypeOptions.setPicker(list);
        if (index >= 0) {
            bankTypeOptions.setSelectOptions(index);
            // A match is also recorded in the model, so an edited card whose bank type is left
            // unchanged passes save's bank check.
            mPresenter.getModel().setSelectBnakTypeDto(list.get(index));
            tvBankType.setText(list.get(index).getMbt_bankname());
        }
    }

    @Override
    public void showDialog(String msg) {
        RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(msg);
        rxDialogSure.show();
    }

    /**
     * Confirming the dialog closes the screen with RESULT_OK; the withdrawal screen reloads its
     * cards on any result.
     */
    @Override
    public void showSuccfultDialog() {
        RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(getString(R.string.text_commit_succefult));
        rxDialogSure.getTvSure().setOnClickListener(v -> {
            rxDialogSure.dismiss();
            setResult(Activity.RESULT_OK);
            finish();
        });
        rxDialogSure.show();
    }

    @Override
    public void setProvinceList(List<PcdInfo> list) {
        // Only the picker is loaded here; the selection callbacks read the model's lists at the
        // chosen index.
        provinceOptions.setPicker(list);
    }

    @Override
    public void setCityList(List<PcdInfo> list) {
        cityOptions.setPicker(list);
    }

    @Override
    public void setDistrctList(List<PcdInfo> list) {
        districtOptions.setPicker(list);
    }
}
