/*
 * Holds the user's setting values and builds two maps from them, one that reads the settings and
 * one that saves them. isOpen defaults to "1" and the start and end times default to empty.
 * getSetingSavePara sends whatever the fields hold at call time, so the setters must run first for
 * edits to be sent.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.mvp.contract.SetingContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class SetingModel implements SetingContract.Model {
    String isOpen = "1";
    String startTime = "";
    String endTime = "";

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Map<String, String> getSetingPara() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getmemberset");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        return map;
    }

    public Map<String, String> getSetingSavePara() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "updatememberset");
        map.put("keycode", "kuaidi");
        // Values go out as the stored strings; this class does no format check on the times.
        map.put("isopen", getIsOpen());
        map.put("starttime", getStartTime());
        map.put("endtime", getEndTime());
        map.put("mguid", StaticUtil.getMguid());
        return map;
    }
}
