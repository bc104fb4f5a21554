/*
 * Pairs one three-argument submit action with show and hide loading callbacks, and a result
 * callback that carries a success flag and a message.
 */
package com.ixnedor.mvp.contract;

import java.util.Map;

/**
 * 申请绿行线界面
 */

public interface ApplyGreenLineContract {
    interface View {
        void returnMsg(boolean success, String msg);
        void showLoading();
        void hiddeLoading();
    }

    interface Model {
        /**
         * Takes the same three Strings in the same order as the Presenter method, so a call can
         * pass them straight through.
         */
        Map<String, String> sbumitSavePrivateLine(String industry, String lineBeginProvince, String lineDMProvince);
    }

    interface Presenter {
        void sbumitSavePrivateLine(String industry, String lineBeginProvince, String lineDMProvince);
    }
}
