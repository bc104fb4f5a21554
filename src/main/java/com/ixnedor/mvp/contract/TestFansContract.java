package com.ixnedor.mvp.contract;

import java.util.Map;

public interface TestFansContract {
    interface Model {
        Map<String,String> getFansList();
    }
    interface Presenter {
        void getFriends();
    }
    interface View {
    }
}
