/*
 * Read-only strings, Serializable so the advert can be handed to the splash screen in an Intent.
 */
package com.ixnedor.bean;

import java.io.Serializable;

/**
 * The first-screen advert shown by the splash screen: its image and the page it links to.
 */
public class FirstAd implements Serializable {

    private String mca_id;
    private String mca_photo;
    private String mca_href;

    public String getMca_id() {
        return mca_id;
    }

    public String getMca_photo() {
        return mca_photo;
    }

    public String getMca_href() {
        return mca_href;
    }
}
