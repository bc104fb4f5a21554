/*
 * Holds one income record and formats several values for display in its getters. Label text comes
 * from the app's string resources through App.getInstance(). getMil_money and getMil_calc_money
 * prefix U+FFE5, the fullwidth yen sign, getMil_calc_percent_bl appends a percent sign, and
 * getMil_calc_percent scales a fraction to a percentage. getMil_state and getMil_objtype turn
 * codes into labels. As a result these getters do not return what their setters stored, so copying
 * the bean through getters and setters carries the formatted text, not the raw codes.
 */
package com.ixnedor.bean;

import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.util.RxDataUtils;

import java.io.Serializable;

public class ProfitDetailInfo implements Serializable{
    private String mil_id ;
    private String mil_mb_id ;
    private String mil_objtype ;
    private String mil_objid ;
    private String mil_money ;
    private String mil_state ;
    private String mil_source ;
    private String mil_source_id ;
    private String mil_addtime ;
    private String mil_note ;
    private String mil_calc_money ;
    private String mil_calc_percent ;
    private String mil_mc_id ;
    private String mil_income_type ;
    private String mil_calc_percent_bl ;

    /**
     * Appends "%" with no scaling and no null check. For example "15" becomes "15%", and an unset
     * field gives "null%".
     */
    public String getMil_calc_percent_bl() {
        return mil_calc_percent_bl + "%";
    }

    public void setMil_calc_percent_bl(String mil_calc_percent_bl) {
        this.mil_calc_percent_bl = mil_calc_percent_bl;
    }

    /**
     * True only when mil_source is exactly "1". Because it calls equals on the field, it throws
     * NullPointerException if mil_source was never set.
     */
    public boolean isType(){
        if (mil_source.equals(String.valueOf(1))){
            return true ;
        }else return false ;
    }
    public String getMil_id() {
        return mil_id;
    }

    public void setMil_id(String mil_id) {
        this.mil_id = mil_id;
    }

    public String getMil_mb_id() {
        return mil_mb_id;
    }

    public void setMil_mb_id(String mil_mb_id) {
        this.mil_mb_id = mil_mb_id;
    }

    /**
     * "agent" is tested first. Since && binds tighter than ||, the second test reads as (objtype
     * "member" and income "member") or income "" or income "buyerup". So any objtype other than
     * "agent" with an empty or "buyerup" income type gets the earnings label. "member" with
     * "store" gets the store label, and everything else returns mil_income_type raw. A null in
     * either field throws once it is compared.
     */
    public String getMil_objtype() {
        if (mil_objtype.equals("agent")){
            return App.getInstance().getString(R.string.content_text_agencyBenefits);
        }else if (mil_objtype.equals("member") && mil_income_type.equals("member") || mil_income_type.equals("") || mil_income_type.equals("buyerup")){
            return App.getInstance().getString(R.string.content_earnings);
        }else if (mil_objtype.equals("member") && mil_income_type.equals("store")){
            return App.getInstance().getString(R.string.text_storeIncome);
        }
        return mil_income_type;
    }

    public void setMil_objtype(String mil_objtype) {
        this.mil_objtype = mil_objtype;
    }

    public String getMil_objid() {
        return mil_objid;
    }

    public void setMil_objid(String mil_objid) {
        this.mil_objid = mil_objid;
    }

    /**
     * Prefixes U+FFE5 to the stored text with no number formatting, so a null amount shows as that
     * sign followed by "null".
     */
    public String getMil_money() {
        return "\uffe5" + mil_money;
    }

    public void setMil_money(String mil_money) {
        this.mil_money = mil_money;
    }

    /**
     * "0" maps to text_daifangfa, "1" to text_yifafang and any other code to text_none. A null
     * field throws on equals instead of reaching text_none.
     */
    public String getMil_state() {
        if (mil_state.equals(String.valueOf(0))) {
            return App.getInstance().getString(R.string.text_daifangfa);
        }else if (mil_state.equals(String.valueOf(1))){
            return App.getInstance().getString(R.string.text_yifafang);
        }else {
            return App.getInstance().getString(R.string.text_none);
        }
    }

    public void setMil_state(String mil_state) {
        this.mil_state = mil_state;
    }

    public String getMil_source() {
        return mil_source;
    }

    public void setMil_source(String mil_source) {
        this.mil_source = mil_source;
    }

    public String getMil_source_id() {
        return mil_source_id;
    }

    public void setMil_source_id(String mil_source_id) {
        this.mil_source_id = mil_source_id;
    }

    public String getMil_addtime() {
        return mil_addtime;
    }

    public void setMil_addtime(String mil_addtime) {
        this.mil_addtime = mil_addtime;
    }

    public String getMil_note() {
        return mil_note;
    }

    public void setMil_note(String mil_note) {
        this.mil_note = mil_note;
    }
    /**
     * Same U+FFE5 prefix as getMil_money, applied to mil_calc_money.
     */
    public String getMil_calc_money() {
        return "\uffe5" + mil_calc_money;
    }

    public void setMil_calc_money(String mil_calc_money) {
        this.mil_calc_money = mil_calc_money;
    }

    /**
     * Returns text_none when RxDataUtils.isNullString reports the value as null text. Otherwise it
     * parses the value as a double and multiplies by 100, so "0.5" gives "50.0%". Double
     * formatting can show floating error: "0.07" gives "7.000000000000001%". Non-numeric text
     * throws NumberFormatException.
     */
    public String getMil_calc_percent() {
        if (!RxDataUtils.isNullString(mil_calc_percent)){
            return Double.valueOf(mil_calc_percent)*100 + "%";
        }else {
            return App.getInstance().getString(R.string.text_none);
        }
    }

    public void setMil_calc_percent(String mil_calc_percent) {
        this.mil_calc_percent = mil_calc_percent;
    }
    public String getMil_mc_id() {
        return mil_mc_id;
    }

    public void setMil_mc_id(String mil_mc_id) {
        this.mil_mc_id = mil_mc_id;
    }
    /**
     * Returns the raw income type. Only getMil_objtype maps it into one of its labels.
     */
    public String getMil_income_type() {
        return mil_income_type;
    }

    public void setMil_income_type(String mil_income_type) {
        this.mil_income_type = mil_income_type;
    }
}
