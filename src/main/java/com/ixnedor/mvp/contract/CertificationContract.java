/*
 * Declares a multi-step certification contract. The Presenter compresses images through lubanImg,
 * uploads files, and submits three numbered steps. It also checks Alipay authorization and uploads
 * car owner details. The Model returns String maps for most requests, and a map of okhttp3
 * RequestBody values for the file upload.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.CarColor;
import com.ixnedor.mvp.model.BaseStep;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 认证页面
 */

public interface CertificationContract {
    /**
     * Has both shownextStep and nextStep, plus separate updateOneStep and updateTwoStep callbacks.
     */
    interface View{
        /**
         * 下一步
         */
        void shownextStep();
        void showContentDialog(String msg);
        void showColors(List<CarColor> colors);

        void hiddeLoading();

        void showLoading();
        void nextStep();

        void updateTwoStep();
        void updateOneStep();


        void showTipsDialog(String str);
    }
    /**
     * Its three step maps, loadOneParams, loadTwoParams and loadThreeParams, correspond to the
     * three numbered upload methods on Presenter.
     */
    interface Model{
        Map<String, String> getDetailInfos();
        Map<String, String> getColorInfos();
        Map<String, String> loadIsAlipayAuthParams();
        Map<String, String> loadAlipayAuthParams();

        Map<String, String> loadOneParams();
        Map<String, String> loadTwoParams();

        Map<String, String>  loadThreeParams();

        /**
         * Returns RequestBody values built from a File instead of Strings. okhttp3 uses this type
         * for request content such as multipart parts.
         */
        Map<String, RequestBody> uploadHeadImgParams(File file);
        /**
         * Takes owner, idcard and phone as three Strings, in the same order as
         * Presenter.uploadCarOwnerInfo.
         */
        Map<String, String> loadCarOwnerInfo(String owner, String idcard, String phone);
    }

    interface Presenter{
        /**
         * Takes an int position together with the url String.
         */
        void setImageUrl(int position, String url);

        /**
         * 载入车身颜色数据
         */
        void setCarColor();

        /**
         *
         * @param mode  拍摄模式
         * @param uri 路径
         * @param isPen 是否批量
         */
        void setOneMode(int mode, BaseStep uri, boolean isPen);

        /**
         * 路径，类型 0 ALBUM or 1 PHOTO
         * @param path
         * @param msg
         */
        void lubanImg(String path, int msg);

        /**
         * Takes the File along with an int msg, the same second argument that lubanImg takes.
         */
        void uploadImage(File file, int msg);

        /**
         * 第一步认证
         */
        void uploadOneStep(boolean isAlball);

        /**
         * 第二步认证
         */
        void uploadTwoStep();

        /**
         * All three arguments are Strings, so a misordered call still compiles.
         */
        void uploadCarOwnerInfo(String owner, String idcard, String phone);

        /**
         * checkAlipayAuth and getAlipayAuth each take a reload flag. The Model has the matching
         * pair loadIsAlipayAuthParams and loadAlipayAuthParams.
         */
        void checkAlipayAuth(boolean reload);

        void getAlipayAuth(boolean reload);

        /**
         * 第三步认证
         */
        void uploadThStep();
    }
}
