/*
 * Holds a list of NewInfo entries together with a total and a next flag, all set and read through
 * plain accessors.
 */
package com.ixnedor.bean;

import java.io.Serializable;
import java.util.List;

public class MyInvite implements Serializable {
    private int Total;  //总数
    private boolean IsNext;  //是否有下一页
    private List<NewInfo> List; //详情列表

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    /**
     * The accessors are named isNext and setNext, so bean introspection sees a property called
     * next, not IsNext.
     */
    public boolean isNext() {
        return IsNext;
    }

    public void setNext(boolean next) {
        IsNext = next;
    }

    public List<NewInfo> getList() {
        return List;
    }

    public void setList(List<NewInfo> list) {
        List = list;
    }
}
