/*
 * Lets the user apply for business cooperation. The type list is fetched once on open, the user
 * picks a type from a dialog, and submit checks contact, phone and type before posting the form.
 * Both requests start from getParams, which differs between them only in the method value, and the
 * submit map adds the form fields on top. Results arrive on the main thread; the server's message
 * is shown whether the application is accepted or refused, and only acceptance closes the screen.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.bean.BusCoopera;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.ApiConstatnt;
import com.ixnedor.http.RxService;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StaticUtil;
import com.ixnedor.widget.dialog.RxDialogSure;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Business cooperation: the user names a contact, a phone number and one of the cooperation types
 * the server lists, adds a note and submits the application.
 */
public class BusinessCooperationActivity extends BaseActivity {

    private EditText etName;
    private EditText etPhone;
    private EditText etRemark;
    private TextView tvType;
    /**
     * Starts empty and is replaced only by a non-null server list, so chooseType never sees null.
     */
    private List<BusCoopera> types = new ArrayList<>();
    /** The chosen cooperation type, null until one is picked. */
    private BusCoopera chosenType;

    @Override
    protected int getLayout() {
        return R.layout.activity_business_cooperation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.tv_title);
        toolbar.setNavigationOnClickListener(v -> finish());
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText("商家合作");

        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etRemark = findViewById(R.id.et_remark);
        tvType = findViewById(R.id.tv_type);
        tvType.setOnClickListener(v -> chooseType());
        findViewById(R.id.btn_submit).setOnClickListener(this::submit);
        getTypes();
    }

    /**
     * Builds a new map on every call with the method name, a fixed keycode and the user's mguid,
     * so a caller can add fields without affecting other requests.
     */
    private Map<String, String> getParams(String method) {
        Map<String, String> map = new HashMap<>();
        map.put("method", method);
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        return map;
    }

    private void getTypes() {
        RxService.createApi(APIFunction.class)
                .getBusinessCoopera(getParams(ApiConstatnt.APPLYBUSINESSCOOPERA))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<BusCoopera>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<BusCoopera>> entity) throws Exception {
                        // A null result keeps the empty list, and a failure is ignored, so the
                        // type dialog then opens with no items.
                        if (entity.getResult() != null) {
                            types = entity.getResult();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                    }
                });
    }

    private void chooseType() {
        // Names are copied at tap time in list order, so the dialog's index matches types: with
        // types [A, B], tapping the second row picks B.
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).getBct_name();
        }
        new AlertDialog.Builder(this)
                .setTitle("合作类型")
                .setItems(names, (dialog, which) -> {
                    chosenType = types.get(which);
                    tvType.setText(chosenType.getBct_name());
                })
                .show();
    }

    private void submit(View view) {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Checks run in the order contact, phone, type, and the first missing one stops the submit
        // with a toast; the remark is optional.
        if (RxDataUtils.isNullString(name)) {
            RxToast.normal("请输入联系人");
            return;
        }
        if (RxDataUtils.isNullString(phone)) {
            RxToast.normal("请输入联系电话");
            return;
        }
        if (chosenType == null) {
            RxToast.normal("请选择合作类型");
            return;
        }
        Map<String, String> map = getParams(ApiConstatnt.SUBMITBUSINESSCOOPERA);
        map.put("bc_linkman", name);
        map.put("bc_mobile", phone);
        // The server receives the type's id, while the screen shows its name.
        map.put("bc_type", chosenType.getBct_id());
        // An empty remark is sent as an empty string rather than left out.
        map.put("bc_remark", etRemark.getText().toString().trim());
        RxService.createApi(APIFunction.class)
                .submitBusinessCoopera(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity entity) throws Exception {
                        // Closing the confirmation closes the screen.
                        RxDialogSure rxDialogSure = new RxDialogSure(BusinessCooperationActivity.this);
                        rxDialogSure.setContent(entity.getMessage());
                        rxDialogSure.getTvSure().setOnClickListener(v -> {
                            rxDialogSure.dismiss();
                            finish();
                        });
                        rxDialogSure.show();
                    }

                    @Override
                    protected void onCodeError(BaseEntity entity) throws Exception {
                        RxDialogSure rxDialogSure = new RxDialogSure(BusinessCooperationActivity.this);
                        rxDialogSure.setContent(entity.getMessage());
                        rxDialogSure.show();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Any failure only shows a toast; the form keeps what was entered.
                        RxToast.error("提交失败,请重试!");
                    }
                });
    }
}
