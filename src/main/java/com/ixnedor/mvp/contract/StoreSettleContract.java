/*
 * Declares the three roles of the store-settlement screen's model-view-presenter split. The Model
 * turns held state into request parameter maps and validates input. The Presenter reacts to screen
 * actions and activity results. The View renders what the presenter hands back. Only the presenter
 * talks to both sides: Model maps become requests, and parsed beans such as StoreInfo, StoreTags
 * and LannerBean go into View setters.
 */
package com.ixnedor.mvp.contract;

import android.content.Intent;

import com.ixnedor.bean.LannerBean;
import com.ixnedor.bean.StoreInfo;
import com.ixnedor.bean.StoreTags;
import com.ixnedor.bean.WorkContentInfo;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface StoreSettleContract {

    interface Model {
        Map<String,String> getStoreInfoPara();
        Map<String,String> getStoreInfos();
        Map<String,String> getStoreParams(boolean next);
        Map<String,String> loadStoreSettleTagParams();
        boolean checkInfo(boolean next);//1.信息了验证
        Map<String,String> getVerifyCodeParams(String phoneNum);//1.1信息验证码
        boolean checkVerification();
        /**
         * Unlike the other builders, this one returns OkHttp RequestBody values, so the map suits
         * a multipart upload of the given file rather than plain form fields.
         */
        Map<String,RequestBody> uploadHeadImgParams(File file);
        Map<String,String> getTagsParams();
        Map<String,String> getUpdateParams(boolean freeTime);
        Map<String,String> updateadverisingcount(String rpId,LannerBean lanner);
        Map<String,String> getadvertisingParams();
    }

    interface Presenter {

        void getTagsList();
        void setStoreTag(int position);

        void updateStore();
        void updateStore(boolean freeTime);

        void commit(boolean next);
        void getStoreInfo();

        void sendVerification(String phoneNum);

         void setModel(int item, String content);
         /**
          * The signature takes only a request code and the result Intent, so an implementer must
          * tell results apart by request code alone.
          */
         void onActivityResult(int requestCode, Intent data);

        void getStoreTags(String code);

        void refreshCountDownDuration();

        void updateadvertisingcount(int position);
        void updateadvertisingcount(LannerBean lanner, String webFavoriteId);

        void getAdvertising();

        void initIntent(Intent intent);
    }

    interface View {
        void setImageUrl(String url, int gatages);
        void setStoreTag(String storeTag);
        void setStoreTags(List<StoreTags> tagsList);
        void setTagInfos(List<WorkContentInfo> tags);

        void setStoreInfo(StoreInfo storeInfo);
        void setStoreAddress(String address,String poi);
        void setWorkTypeSeleted(int position);
        void setAdvertisingList(List<LannerBean> list);

        void setDetailStoreInfo(StoreInfo storeInfo);
        void setDetailNoData();
        void showDialog(String msg);
        void showDialogWait(String msg);
        void hiddeLoading();
        void showLoading();

        void showSussce(String msg);
        void refreshCountDownView(final  int times);
    }
}
