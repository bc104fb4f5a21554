/*
 * Carries one route's start and destination between screens as text. It is Serializable, so it can
 * travel in an Intent or a Bundle. Each value stays null until its setter runs.
 */
package com.ixnedor.base;

import java.io.Serializable;

/**
 * The route handed to the navigation screen. The destination comes from the server in WGS-84
 * (Elat/Elng) with its names; the screen adds its GCJ-02 form (Egclat/Egclng), the user's own
 * position in GCJ-02 (Slat/Slng) and in WGS-84 (Sgclat/Sgclng), and the name of that position.
 */
public class RouterLatLngInfo implements Serializable {
    /**
     * Coordinates are strings, so a reader must parse them, and handle null or empty text, before
     * using them as numbers.
     */
    private String Slat;
    private String Slng;
    private String Sgclat;
    private String Sgclng;
    private String Sadress;
    private String Elat;
    private String Elng;
    private String Egclat;
    private String Egclng;
    private String Eaddress;
    private String EdetailAdress;

    public String getSlat() {
        return Slat;
    }

    public void setSlat(String slat) {
        Slat = slat;
    }

    public String getSlng() {
        return Slng;
    }

    public void setSlng(String slng) {
        Slng = slng;
    }

    public void setSgclat(String sgclat) {
        Sgclat = sgclat;
    }

    public void setSgclng(String sgclng) {
        Sgclng = sgclng;
    }

    public String getSadress() {
        return Sadress;
    }

    public void setSadress(String sadress) {
        Sadress = sadress;
    }

    public String getElat() {
        return Elat;
    }

    public void setElat(String elat) {
        Elat = elat;
    }

    public String getElng() {
        return Elng;
    }

    public void setElng(String elng) {
        Elng = elng;
    }

    public String getEgclat() {
        return Egclat;
    }

    public void setEgclat(String egclat) {
        Egclat = egclat;
    }

    public String getEgclng() {
        return Egclng;
    }

    public void setEgclng(String egclng) {
        Egclng = egclng;
    }

    public String getEaddress() {
        return Eaddress;
    }

    public void setEaddress(String eaddress) {
        Eaddress = eaddress;
    }

    public String getEdetailAdress() {
        return EdetailAdress;
    }

    public void setEdetailAdress(String edetailAdress) {
        EdetailAdress = edetailAdress;
    }
}
