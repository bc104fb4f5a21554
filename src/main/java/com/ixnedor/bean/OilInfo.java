/*
 * Holds two strings that match the keys in its sample JSON comment, with plain getters and setters
 * that store and return values unchecked.
 */
package com.ixnedor.bean;

import java.io.Serializable;

public class OilInfo implements Serializable {
   /* {
        "oilcardno": "12345678",
            "oilcardrechargeurl": "pages/recharge/index"
    }*/
    private String oilcardno;
    /**
     * Stored as given; nothing here joins this value with any base or checks it.
     */
    private String oilcardrechargeurl;

    public String getOilcardno() {
        return oilcardno;
    }

    public void setOilcardno(String oilcardno) {
        this.oilcardno = oilcardno;
    }

    public String getOilcardrechargeurl() {
        return oilcardrechargeurl;
    }

    public void setOilcardrechargeurl(String oilcardrechargeurl) {
        this.oilcardrechargeurl = oilcardrechargeurl;
    }
}
