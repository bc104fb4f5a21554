/*
 * Serializable entry holding a text string, a package name and an integer flag. All three are set
 * at construction and can later be changed through setters.
 */
package com.ixnedor.bean;

import java.io.Serializable;

public class ItemSelectMap implements Serializable {
    private String mapStr;
    private String packageName;
    private int flag;

    /**
     * This is the only constructor and it takes all three values, so there is no no-argument way
     * to create an instance.
     */
    public ItemSelectMap(String mapStr, String packageName, int flag) {
        this.mapStr = mapStr;
        this.packageName = packageName;
        this.flag = flag;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getMapStr() {
        return mapStr;
    }

    public void setMapStr(String mapStr) {
        this.mapStr = mapStr;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
