/*
 * Read as a plain object rather than through the BaseEntity envelope.
 */
package com.ixnedor.bean;

import java.util.List;

/**
 * The answer of the legacy get.member call: the envelope's code (0 is success)
 * and the member's detail and driver rows.
 */
public class Info {
    private int code;
    private List<DetailInfo> memberinfo;
    private List<DriverInfo> driverinfo;

    /**
     * A missing code stays 0 and counts as success; {"code":1} gives false.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public List<DetailInfo> getMemberinfo() {
        return memberinfo;
    }

    public List<DriverInfo> getDriverinfo() {
        return driverinfo;
    }
}
