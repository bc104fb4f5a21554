/*
 * Declares a card-binding contract whose View takes region lists at three levels, province, city
 * and district, through separate setters. Each setter matches a Presenter getter. getCity and
 * getDistrict take a PcdInfo, while getProvince takes none.
 */
package com.ixnedor.mvp.contract;

import android.content.Intent;

import com.ixnedor.bean.BankInfo;
import com.ixnedor.bean.BankTypeInfo;
import com.ixnedor.bean.PcdInfo;

import java.util.List;
import java.util.Map;

/**
 * 银行卡绑定界面
 */

public interface BinderCardContract {
    interface View {
        void setBankInfo(BankInfo info);
        /**
         * Receives an int index together with the list of BankTypeInfo.
         */
        void setBankTypeInfos(List<BankTypeInfo> list, int index);
        void showDialog(String msg);
        void showSuccfultDialog();
        void setProvinceList(List<PcdInfo> list);
        void setCityList(List<PcdInfo> list);
        void setDistrctList(List<PcdInfo> list);
    }

    interface Model {
        Map<String, String> getSubmitBankParams();
        Map<String, String> getBankTypeParams();
        /**
         * The only Model method with arguments. The code and the level are both Strings, so the
         * compiler will not catch them being swapped.
         */
        Map<String, String> getRegion(String code, String level);
    }

    interface Presenter {
        void initIntent(Intent intent);
        void getProvince();
        void getCity(PcdInfo info);

        void commit();

        void getBankType();

        void getDistrict(PcdInfo info);
    }
}
