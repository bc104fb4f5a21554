/*
 * Lists invited friends a page at a time for the selected friend type. It also fetches a QR code
 * image and a total from a second query built by getFriendsNoParams. The model holds the page
 * number and friend type that the requests read their parameters from: getMyFriends and
 * getFriendsNo reset the page to 1, getMoreMyFriends advances it, and toggleFriends changes the
 * type before reloading. getMyFriends and getMoreMyFriends tell the view to stop its refresh or
 * load-more indicator on every path.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.MyInvite;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.FriendContract;
import com.ixnedor.mvp.model.FriendModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FriendPresenter extends BasePresenter<FriendContract.View> implements FriendContract.Presenter {

    private FriendModel model;

    public FriendPresenter(FriendContract.View view) {
        attachView(view);
        model = new FriendModel();
    }


    @Override
    public void getMyFriends() {
        // Resetting to 1 makes this a full reload, so a later getMoreMyFriends continues from page
        // 2.
        model.setPage(1);
        RxService.createNewApi(APIFunction.class)
                .getMyInvite(model.getFriendsParams())
                .compose(setThread())
                .subscribe(new BaseObserver<MyInvite>() {
                    @Override
                    protected void onSuccess(BaseEntity<MyInvite> baseEntity) throws Exception {


                        MyInvite invite = baseEntity.getmData();

                        if (getView() != null) {
                            getView().setDatas(invite.getList());
                            // The total from the response is shown alongside the current friend
                            // type.
                            getView().setTextInfo(model.getFriendType(),String.valueOf(invite.getTotal()));
                        }

                        finishRefresh();
                    }

                    @Override
                    protected void onCodeError(BaseEntity<MyInvite> baseEntity)
                            throws Exception {
                        super.onCodeError(baseEntity);

                        finishRefresh();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkErro) throws Exception {

                        finishRefresh();
                    }
                });
    }

    @Override
    public void toggleFriends(int position) {
       // Setting the type first means the model already holds it when getMyFriends builds its
       // request and when its onSuccess passes getFriendType to the view.
       model.setFriendType(position);
       getMyFriends();
    }

    @Override
    public void getMoreMyFriends() {

        // Captured so the callbacks below know which value to restore.
        int page = model.getPage();

        // The page advances before the request and is rolled back on failure, so a failed
        // load-more asks for that page again.
        model.setPage(page + 1);

        RxService.createNewApi(APIFunction.class)
                .getMyInvite(model.getFriendsParams())
                .compose(setThread())
                .subscribe(new BaseObserver<MyInvite>() {
                    @Override
                    protected void onSuccess(BaseEntity<MyInvite> baseEntity)
                            throws Exception {

                        MyInvite invite = baseEntity.getmData();

                        if (getView() != null) {

                            // Appends rather than replaces, unlike getMyFriends.
                            getView().addMoreDatas(invite.getList());
                        }

                        finishMore();
                    }

                    @Override
                    protected void onCodeError(BaseEntity<MyInvite> baseEntity)
                            throws Exception {
                        super.onCodeError(baseEntity);
                        // Restores only if nothing has changed the page since; a refresh in
                        // between sets it to 1, and rolling back would overwrite that. Example:
                        // page 2 becomes 3, and on failure it returns to 2 unless a refresh
                        // already made it 1.
                        if (model.getPage() == page + 1)
                            model.setPage(page);
                        finishMore();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkErro) throws Exception {
                        if (model.getPage() == page + 1)
                            model.setPage(page);
                        finishMore();
                    }
                });
    }

    @Override
    public void finishMore() {
        if (getView() != null) {
            getView().finishMore();
        }
    }

    @Override
    public void finishRefresh() {
        if (getView() != null) {
            getView().finishRefresh();
        }
    }

    @Override
    public void requestwxaqrcode() {

        // Uses a plain Observer, so the result code "0" is checked here rather than by a base
        // observer.
        getView().showLoading();

        RxService.createNewApi(APIFunction.class)
                .getwxaqrcode(model.getWxaqrCodeParams(model.getFriendType()))
                .compose(setThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {

                        if (baseEntity.getResultCode().equals("0")) {

                            if (getView() != null) {

                                // The response data is cast to String and handed to the view as
                                // the image URL.
                                getView().setImageUrl((String) baseEntity.getmData());
                            }
                        } else {
                            finishMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getFriendsNo() {

        // Also resets the shared page, so a load-more after this starts again from page 2.
        model.setPage(1);
        RxService.createNewApi(APIFunction.class)
                .getMyInvite(model.getFriendsNoParams())
                .compose(setThread())
                .subscribe(new BaseObserver<MyInvite>() {
                    @Override
                    protected void onSuccess(BaseEntity<MyInvite> baseEntity) throws Exception {


                        MyInvite invite = baseEntity.getmData();

                        if (getView() != null) {
                            // Only the total is used from this response; its list is not read.
                            getView().setNoText(String.valueOf(invite.getTotal()));
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<MyInvite> baseEntity)
                            throws Exception {
                        super.onCodeError(baseEntity);


                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkErro) throws Exception {

                    }
                });
    }
}
