/*
 * Serializable brand record of an int Id and three strings, Initials, BrandName and BrandLogo,
 * with plain accessors. Unlike CarDetail it keeps its initials exactly as given rather than
 * deriving them, and it defines no ordering or equality of its own.
 */
package com.ixnedor.bean;

import java.io.Serializable;

public class CarInfo implements Serializable {

    private int Id;
    private String Initials;
    private String BrandName;
    private String BrandLogo;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getInitials() {
        return Initials;
    }

    public void setInitials(String Initials) {
        this.Initials = Initials;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public String getBrandLogo() {
        return BrandLogo;
    }

    public void setBrandLogo(String BrandLogo) {
        this.BrandLogo = BrandLogo;
    }
}
