// Stand-in for the Baidu location SDK's LocationClientOption (not served): keeps the options; the stand-in
// client uses only the scan span.
package com.baidu.location;

public class LocationClientOption {
    String coorType;
    boolean openGps;
    int scanSpan;
    boolean isNeedAddress;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
