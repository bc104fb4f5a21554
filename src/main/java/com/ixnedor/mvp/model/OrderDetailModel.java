/*
 * Builds the order-detail request from the OrderInfo stored through setInfo.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.OrderInfo;
import com.ixnedor.mvp.contract.OrderDetailContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailModel implements OrderDetailContract.Model {
    private OrderInfo info;

    public void setInfo(OrderInfo info) {
        this.info = info;
    }

    public OrderInfo getInfo() {
        return info;
    }

    /**
     * 获取订单详情的请求参数
     *
     * @return
     */
    @Override
    public Map<String, String> getDetailParasm() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getstoreorderinfo");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        // setInfo must run first, since a null info throws NullPointerException here; the number
        // read through getVso_no is sent under the vo_no key.
        params.put("vo_no", info.getVso_no());
        return params;
    }
}
