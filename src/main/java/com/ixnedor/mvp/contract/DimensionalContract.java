/*
 * Declares a QR code setting contract. The Presenter compresses an image through lubanImg, uploads
 * the File, and submits a pay code. The Model builds a RequestBody map for the file upload.
 */
package com.ixnedor.mvp.contract;

import java.io.File;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 二维码设置
 */

public interface DimensionalContract {
    interface View {

        void setUrl(String mUrl);

        void showDialog(String msg);

        void hiddeLoading();

        void showLoading();

    }

    interface Model {
        Map<String,String> getInfos();
        Map<String, String> loadPayCodeParams();

        /**
         * Returns okhttp3 RequestBody values built from the File instead of Strings.
         */
        Map<String, RequestBody> uploadHeadImgParams(File file);

    }

    interface  Presenter{
        void getUserInfo();

        void lubanImg(String path);
        /**
         * hiddeLoading is declared on both Presenter and View.
         */
        void hiddeLoading();

        void uploadCode(File file);
        void uploadPayQrCode();
    }

}
