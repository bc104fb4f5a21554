/*
 * Gson fills the fields by their exact names, so the capitalised names have to stay as written to
 * match the server's JSON keys; LitePal stores the same fields as one local row.
 */
package com.ixnedor.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * The signed-in user, as the log-in and user-detail calls return it. One row is kept in the local
 * database; M_Id is set from ID when it is saved, and Token goes with M_Id on every request.
 */
public class UserInfo extends DataSupport implements Serializable {

    /**
     * The server's numeric id; M_Id holds the same value as text once setM_Id has copied it, and
     * M_Id is the value that goes with requests.
     */
    private int ID;
    private String M_Id;
    private String Token;
    private String Mb_id;
    private String Unionid;
    private String Phone;
    private String NickName;
    private String Sex;
    private String Headerimg;
    private String Province;
    private String City;
    private String Country;
    /**
     * Both balances are doubles, so they keep fractional amounts; a missing key leaves them at 0.
     */
    private double Bean;
    private double UnBean;
    private boolean StoreManager;
    private boolean Agent;
    /**
     * The nested record, which the profile refresh saves to its own table after the user row.
     */
    private NewInfo Info;

    public int getID() {
        return ID;
    }

    public String getM_Id() {
        return M_Id;
    }

    public void setM_Id(String m_Id) {
        M_Id = m_Id;
    }

    public String getToken() {
        return Token;
    }

    public String getMb_id() {
        return Mb_id;
    }

    public String getUnionid() {
        return Unionid;
    }

    public void setUnionid(String unionid) {
        Unionid = unionid;
    }

    public String getPhone() {
        return Phone;
    }

    public String getNickName() {
        return NickName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getHeaderimg() {
        return Headerimg;
    }

    public String getProvince() {
        return Province;
    }

    public String getCity() {
        return City;
    }

    public String getCountry() {
        return Country;
    }

    public double getBean() {
        return Bean;
    }

    public double getUnBean() {
        return UnBean;
    }

    public boolean isStoreManager() {
        return StoreManager;
    }

    public boolean isAgent() {
        return Agent;
    }

    public NewInfo getInfo() {
        return Info;
    }
}
