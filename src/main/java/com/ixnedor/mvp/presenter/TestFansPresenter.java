/*
 * Presenter whose getFriends only resets the model's page to 1 and sends no request.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.base.BasePresenter;
import com.ixnedor.mvp.contract.TestFansContract;
import com.ixnedor.mvp.model.TestFansModel;

public class TestFansPresenter extends BasePresenter<TestFansContract.View>
        implements TestFansContract.Presenter{
    private TestFansModel model;
    public TestFansPresenter(TestFansContract.View view) {
        attachView(view);
        model = new TestFansModel();
    }

    @Override
    public void getFriends() {
        this.model.setPage(1);
    }
}
