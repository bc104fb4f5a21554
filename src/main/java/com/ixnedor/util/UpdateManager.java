/*
 * Sends the common request parameters to the update endpoint on an I/O thread and handles the
 * answer on the main thread. The answer leads to one of three outcomes: an error toast, an update
 * dialog, or an up-to-date toast. Toasts appear only when the caller asked for feedback through
 * showNoUpdate, so a silent check shows something only when an update exists. Both dialogs pass
 * the download URL and the app name to Router.startDownloadService.
 */
package com.ixnedor.util;

import android.content.Context;

import com.ixnedor.R;
import com.ixnedor.base.BaseInfo;
import com.ixnedor.bean.UpdateResponse;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.router.Router;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Checks the server for a newer version of the app (Service/GetVersion) and offers to download it:
 * UpdateType 2 asks whether to update, UpdateType 1 (a forced update) shows a dialog that cannot be
 * closed; the download runs in UpdateService. The time of the check is kept as "currentTimeMillis".
 */
public class UpdateManager {
    /**
     * Used to build the dialogs, so it should be an Activity context that is still showing when
     * the answer arrives.
     */
    private final Context context;
    /** Whether to tell the user when there is no new version or the check fails. */
    private final boolean showNoUpdate;

    public UpdateManager(Context context, boolean showNoUpdate) {
        this.context = context;
        this.showNoUpdate = showNoUpdate;
    }

    public void checkUpdate() {
        Map<String, String> params = new HashMap<>();
        // Fills params with the common request fields before the call is made.
        CommonUtil.getCommonParam(params);
        RxService.createNewApi(APIFunction.class)
                .update(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseInfo<UpdateResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseInfo<UpdateResponse> answer) {
                        // Stored as a long through PreferenceUtil.put's Long branch, so read it
                        // back with getLong. It is written for every answer, even one with a
                        // failed result code, but not on a network error.
                        PreferenceUtil.put("currentTimeMillis", System.currentTimeMillis());
                        UpdateResponse update = answer.getmData();
                        // A result code other than "0", or a missing payload, counts as a failed
                        // check and shows the server's message.
                        if (!"0".equals(answer.getResultCode()) || update == null) {
                            if (showNoUpdate) {
                                RxToast.error(answer.getResultMessage());
                            }
                        } else if (update.getUpdateType() == 1 || update.getUpdateType() == 2) {
                            showUpdateDialog(update);
                        } else if (showNoUpdate) {
                            RxToast.normal("当前已是最新版本");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (showNoUpdate) {
                            // Network and parsing errors show the exception text, and only when
                            // feedback was asked for.
                            RxToast.error(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showUpdateDialog(UpdateResponse update) {
        // For example, local version 12 and server VerNum 13 give "当前版本12，检查到最新版本13".
        String content = "当前版本" + CommonUtil.getVersionCode(context) + "，检查到最新版本" + update.getVerNum();
        // Release notes go on a new line only when they are not blank and not the text "null".
        if (!RxDataUtils.isNullString(update.getContent())) {
            content += "\n" + update.getContent();
        }
        String title = context.getString(R.string.app_name);
        if (update.getUpdateType() == 2) {
            RxDialogSureCancel dialog = new RxDialogSureCancel(context);
            dialog.setContent(content + "\n是否更新？");
            // The optional dialog is dismissed before the download service is started.
            dialog.getTvSure().setOnClickListener(v -> {
                dialog.dismiss();
                Router.startDownloadService(context, update.getUrl(), title);
            });
            dialog.show();
        } else {
            RxDialogSure dialog = new RxDialogSure(context);
            dialog.setContent(content);
            dialog.setmTvSure("立即更新");
            // Forced update: back and outside taps cannot close the dialog. The sure button starts
            // the download without dismissing it, so the dialog stays up and can be tapped again.
            dialog.setCancelable(false);
            dialog.getTvSure().setOnClickListener(v -> Router.startDownloadService(context, update.getUrl(), title));
            dialog.show();
        }
    }
}
