/*
 * Holds a MemberID and a Token as two Strings behind plain accessors whose capitalised names match
 * the field names.
 */
package com.ixnedor.bean;

import java.io.Serializable;

public class WebSocketLogin implements Serializable{

    private String MemberID;
    private String Token;

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String MemberID) {
        this.MemberID = MemberID;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }
}
