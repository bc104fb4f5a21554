/*
 * Shows the user agreement fetched from the server and returns result 201 when the user taps
 * agree. initView starts one request built from the shared common parameters. On a result code of
 * "0" it shows the first agreement's title and joins its sections into the content view; otherwise
 * it toasts the server message. The subscription is stored in onSubscribe so onDestroy can dispose
 * it.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.bean.Agreement;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.util.CommonUtil;
import com.ixnedor.util.RxToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UseAgreementActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_agreement_title)
    TextView tv_agreement_title;
    @BindView(R.id.tv_agreement_content)
    TextView tv_agreement_content;

    private Disposable mAgreementDisposable;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("用户使用协议");
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        toolbar.setNavigationOnClickListener(view -> finish());
        // The request runs on the io scheduler and the results arrive on the main thread, because
        // onNext writes to views; the subscription is disposed in onDestroy.
        RxService.createNewApi(APIFunction.class).getAgreement(getAgreementParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<Agreement>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can cancel a request still in flight, which keeps
                        // onNext from writing to the views of a destroyed activity.
                        mAgreementDisposable = d;
                    }

                    @Override
                    public void onNext(BaseEntity<List<Agreement>> agreementResultBean) {
                        // resultCode is compared as text: a null code throws here, and any value
                        // other than "0" is treated as failure.
                        if (agreementResultBean.getResultCode().equals("0")) {
                            List<Agreement> mAgreements = agreementResultBean.getmData();
                            // Only the first agreement is shown; an empty list throws
                            // IndexOutOfBoundsException here.
                            tv_agreement_title.setText(mAgreements.get(0).getTitle());
                            List<Agreement.ContentList> mContentList = mAgreements.get(0).getList();
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < mContentList.size(); i++) {
                                // Titles equal to the empty string are skipped, while every
                                // section's content is appended.
                                if (!"".equals(mContentList.get(i).getTitle())) {
                                    // "/t" is a separator marker that becomes a newline once the
                                    // text is built. Example: sections (A, x) and ("", y) build
                                    // "A/tx/ty/t", shown as A, x and y on separate lines with a
                                    // trailing newline.
                                    stringBuilder.append(mContentList.get(i).getTitle() + "/t");
                                }
                                stringBuilder.append(mContentList.get(i).getContent() + "/t");
                            }
                            // The replace also turns any "/t" that occurs inside the server's own
                            // text into a newline.
                            tv_agreement_content.setText(stringBuilder.toString().replace("/t", "\n"));
                        } else {
                            Toast.makeText(UseAgreementActivity.this, agreementResultBean.getResultMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure shows the same generic toast and leaves
                        // the agreement views empty.
                        RxToast.normal("服务器开小差了");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Null when the activity is destroyed before the subscription was made.
        if (mAgreementDisposable != null) {
            mAgreementDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_use_agreement;
    }

    private Map<String, String> getAgreementParam() {
        Map<String, String> params = new HashMap<>();
        // CommonUtil fills the shared request parameters into the map; nothing specific to this
        // screen is added.
        CommonUtil.getCommonParam(params);
        return params;
    }

    @OnClick(R.id.btn_agree)
    public void onViewClicked() {
        // Result 201 tells the caller the user agreed.
        setResult(201);
        finish();
    }
}
