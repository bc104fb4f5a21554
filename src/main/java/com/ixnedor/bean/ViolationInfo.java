/*
 * Both classes are read-only Gson targets whose field names must match the query's JSON keys;
 * being Serializable lets the whole record, nested list included, move between screens.
 */
package com.ixnedor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The traffic-violation record of one car: its plate number and the violations found.
 */
public class ViolationInfo implements Serializable {
    private String hphm;
    /**
     * Gson leaves this null when the answer has no list key, so check it before iterating.
     */
    private List<ListsBean> lists;

    public String getHphm() {
        return hphm;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * One violation: when and where, what was done, the points and the fine, and whether it was
     * handled ("1" handled, "0" not, "" unknown).
     */
    public static class ListsBean implements Serializable {
        private String date;
        private String area;
        private String act;
        private String fen;
        private String money;
        /**
         * A string rather than a boolean, so all three states, the empty one included, survive
         * parsing.
         */
        private String handled;

        public String getDate() {
            return date;
        }

        public String getArea() {
            return area;
        }

        public String getAct() {
            return act;
        }

        public String getFen() {
            return fen;
        }

        public String getMoney() {
            return money;
        }

        public String getHandled() {
            return handled;
        }
    }
}
