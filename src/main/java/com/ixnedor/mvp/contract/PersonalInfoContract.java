/*
 * Defines personal info editing. Model builds String maps for region, verification code and
 * profile requests, builds a RequestBody map for a File, and checks input with boolean validators.
 * Presenter walks a province, city and district chain, with each step taking the PcdInfo chosen
 * before it. View receives the matching lists, a head image path and a countdown value.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.PcdInfo;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface PersonalInfoContract {
    interface Model {

        Map<String, String> getAuthParam();

        /**
         * Returns a boolean and takes no arguments, so the values it checks have to be held by the
         * implementation.
         */
        boolean checkVerifyCode();

        Map<String, String> getRegion(String parentId, String level);

        Map<String, String> commitUserInfoParams();

        /**
         * Unlike the other builders here, this returns okhttp RequestBody values, which can carry
         * the File's content where a String map cannot.
         */
        Map<String, RequestBody> uploadHeadImgParams(File file);

        Map<String, String> getVerifyCodeParams(String phone);

        Map<String, String> getPersonInfos();

        Map<String, String> getDetailInfos();

        /**
         * The isUpdate flag matches the one passed to Presenter.save, so save can hand it on
         * unchanged.
         */
        boolean checkUserInfo(boolean isUpdate);
    }

    interface View {
        void showDialog(String message);

        void showSuccefulDialog();

        void refreshInfo();

        void setProvinceList(List<PcdInfo> pcdInfos);

        void setCityList(List<PcdInfo> pcdInfos);

        void setDistrctList(List<PcdInfo> pcdInfos);

        void setHeadImg(String path);

        void refreshCountDownView(int time);

        void setAuthState(Map<String, String> info);

        void hiddeLoading();

        void showLoading();

    }

    interface Presenter {
        void getProvince();

        void getCity(PcdInfo pcdInfo);

        void getDistrict(PcdInfo pcdInfo);

        void save(boolean isUpdate);

        void bandWechat(Map<String, String> parmars);

        void uploadImage(File file, int provinceId);

        void setPersonInfo();

        void setMode(int mode, String content);

        void getDetailInfo();

        void refreshCountDownDuration();

        void sendVerification(String phone);

        void getDetailUserInfo();

        void lubanImg(String  content,int type);
    }


}
