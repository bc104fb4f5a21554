/*
 * Serializable config pair of a String and an int. The int accessors are named getiOSPass and
 * setiOSPass, following the field's lowercase first letter.
 */
package com.ixnedor.bean;

import java.io.Serializable;

public class KdpcConfig implements Serializable {

    private String WscIP;
    private int iOSPass;

    public int getiOSPass() {
        return iOSPass;
    }

    public void setiOSPass(int iOSPass) {
        this.iOSPass = iOSPass;
    }

    public String getWscIP() {
        return WscIP;
    }

    public void setWscIP(String WscIP) {
        this.WscIP = WscIP;
    }
}
