package com.ixnedor.bean;

/**
 * Not Serializable, unlike most beans here, and it holds a single text field.
 */
public class Copyright {

    private String Copyright;

    public String getCopyright() {
        return Copyright;
    }

    public void setCopyright(String Copyright) {
        this.Copyright = Copyright;
    }
}
