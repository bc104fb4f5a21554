/*
 * Declares the home screen contract. The View shows start and end locations, schedule lists with
 * refresh and load-more, banners, green line counts and identity styling. The Presenter handles
 * location, identity switching, tag-based list loading, advertising, QR codes, city authorization,
 * and forwarding of permission and activity results. Every Model method returns a String-to-String
 * map.
 */
package com.ixnedor.mvp.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixnedor.bean.GreenProvinceCount;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.util.LocationHelper;

import java.util.List;
import java.util.Map;

/**
 *  主页界面：持有View，Model 和 presenter的接口Mangement
 */

public interface HomeContract {
    interface View {
        /**
         * 显示左标题
         * @param txt
         */
        void setLocationStart(String txt);
        /**
         * 显示右标题位置地址
         * @param txt
         */
        void setLocationEnd(String txt);

        /**
         * setInfoList takes the full list, while addInfoList and addPendingInfos each take a
         * further list.
         */
        void setInfoList(List<ScheduleDto> infoList);

        /**
         * 追加新的数据
         * @param newsDto
         */
        void addInfoList(List<ScheduleDto> newsDto);

        /**
         * 求解刷新完毕
         */
        void finishRefresh();

        /**
         * 求解的完毕
         */
        void finishLoadMore();

        void changeRefreshModel(boolean isEnable);//为了解决SwipRefresh 内寸不能截断的问题

        /**
         * Receives a Bundle plus an identity String, so the Bundle keys must match what the
         * started screen reads.
         */
        void startDetail(Bundle bundle, String identity);

        /**
         * The two booleans sit next to each other, so swapped flags compile without error.
         */
        void startRelease(Bundle bundle, String identity, boolean isCheckProduct, boolean isRePush);
        //设置背景透明
        void toggleTopColor(String tag);
        //显示正在进行中的数据
        void addPendingInfos(List<ScheduleDto> newsDto);
        //切换显示
        void skipScheduleFragment(String identity);
        //权限
        void requestPermissions(String[] permissionStrs);
        //已处理关于车主包达的弹窗
        void hiddeDialog();//进度条
        void showDialog();

        /**
         * Takes an identity String, the same argument type that Presenter.switchIdentity receives.
         */
        void switchIdentityStyle(String identity);

        void skipPushMsg();

        void setGreenProviceCount(List<GreenProvinceCount> greenProviceCount);
        //更新头像路径
        void setImageUrl(String url);

        void setAdvertisingList(List<LannerBean> advertisingList);
        void mob();

        void showToast(String str);
    }

    interface Model {
        Map<String, String> getinfolist();
        /**
         * getinfolist and getinfolist2 are two separate maps with identical signatures.
         */
        Map<String, String> getinfolist2();
        Map<String,String> getCityAuthParams();
        Map<String, String> getDetailInfos();
        /**
         * 获取首页中间订阅的数据
         * @return
         */
        Map<String,String> getGreenProviceCount(String start, String endCityId);
        /**
         * getadvertising has the same signature as the one in GreenTravelLineContract's Model.
         */
        Map<String, String> getadvertising();
        /**
         * Puts the id first and the LannerBean second, while Presenter.updateadvertisingcount puts
         * the bean first and a String second.
         */
        Map<String, String>updateadverisingcount(String id, LannerBean lanner);
        /**
         * Has the same signature as the getWxaqrCodeParams methods in the account, friend and
         * green line detail models.
         */
        Map<String,String> getWxaqrCodeParams(int type);

    }

    interface Presenter {
         /**
          * Receives the dto together with its int position in the list.
          */
         void startItinearyDetail(ScheduleDto dto, int indexPosition);
         /**
          * Takes a Context and a LocationHelper, whereas DiscoveryContract's initLocation takes
          * only the helper.
          */
         void initLocation(Context context, LocationHelper helper);
         void startLocation();
         /**
          * 切换角色
          * @param idnetity
          */
         void switchIdentity(String idnetity);
         void getMoreInfoList();
         /**
          * 切换起点地址 以及终点地址
          */
         void switchAddress();


         void getPendingData();

         /**
          * 切换标签
          * @param tag
          */
         void toggleState(String tag);
        //获取个人属性 判断身份
        void getDetailUserInfo();

        void requestwxaqrcode(int type);

        /**
         * Takes the same kind of tag String as toggleState and the View's toggleTopColor.
         */
        void getInfoList(String tag);
        //获取首页广告
        void getAdvertising();

        void updateadvertisingcount(LannerBean lanner, String type);

        /**
         * Takes two Strings, in the same order as the Model's getGreenProviceCount(start,
         * endCityId).
         */
        void getGreenProviceCount(String start,String end);

        /**
         * Differs from Activity.onRequestPermissionsResult: it takes a Context and no int array of
         * grant results. A Context is what permission checks such as
         * ContextCompat.checkSelfPermission need.
         */
        void onRequestPermissionsResult(int requestCode, Context context, String[] permissions);

        /**
         * Has no resultCode parameter, so the request code and the Intent are all the presenter
         * receives. In Android the returned Intent can be null when the started activity sets no
         * data.
         */
        void onActivityResult(int requestCode, Intent data);

        void getCityAuth();

        void routerRelease();
    }
}
