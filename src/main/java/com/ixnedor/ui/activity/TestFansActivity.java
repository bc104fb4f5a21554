/*
 * Implements TestFansContract.View with an empty setDatas, so any list of DetailInfo handed to it
 * is discarded without being shown.
 */
package com.ixnedor.ui.activity;

import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.mvp.contract.TestFansContract;
import com.ixnedor.mvp.presenter.TestFansPresenter;

import java.util.List;

public class TestFansActivity extends BasePresenter<TestFansPresenter> implements TestFansContract.View {
    @Override
    public void setDatas(List<DetailInfo> detailInfos) {

    }
}
