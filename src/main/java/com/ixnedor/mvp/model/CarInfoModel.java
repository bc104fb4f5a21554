/*
 * Builds the request maps for car information. Both start from CommonUtil's common and login
 * parameters, and getCarSeries also adds the given series id as pId, so for 12 the map gains
 * pId="12".
 */
package com.ixnedor.mvp.model;

import com.ixnedor.mvp.contract.CarInfoContract;
import com.ixnedor.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class CarInfoModel implements CarInfoContract.Model {
    @Override
    public Map<String, String> getCarInfo() {
        Map<String, String> param = new HashMap<>();
        CommonUtil.getCommonParam(param);
        CommonUtil.getLoginParam(param);
        return param;
    }

    @Override
    public Map<String, String> getCarSeries(int seriesId) {
        Map<String, String> param = new HashMap<>();
        CommonUtil.getCommonParam(param);
        CommonUtil.getLoginParam(param);
        param.put("pId", seriesId+"");
        return param;
    }
}
