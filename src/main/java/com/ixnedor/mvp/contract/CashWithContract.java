/*
 * Declares a withdrawal contract. Its Presenter reads an Intent, loads a list of BankInfo and
 * commits, with one Model map for each of the two requests.
 */
package com.ixnedor.mvp.contract;

import android.content.Intent;

import com.ixnedor.bean.BankInfo;
import com.ixnedor.bean.UserMoneyDto;

import java.util.List;
import java.util.Map;

/**
 *
 * 提现页面
 */

public interface CashWithContract {
    interface View {
        void setUserDto(UserMoneyDto dto);
        /**
         * Takes a list of BankInfo, where BinderCardContract's View takes a single one.
         */
        void setBankInfo(List<BankInfo> list);
        void showDialog(String msg);
        void showSuccDialog();
    }

    interface Model {
        Map<String, String> getmybankinfoParams();
        Map<String, String> applymoneyParams();
    }

    interface Presenter {
        void initIntent(Intent intent);
        void commit();

        void getmybankinfo();
    }
}
