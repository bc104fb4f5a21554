/*
 * Read-only. getTotal returns the server's count as sent, not the size of the list, and the list
 * is null when absent.
 */
package com.ixnedor.bean;

import java.util.List;

/**
 * The trips that pass near a common route (Info/GetInfoListByTrip): how many there are and the
 * trips themselves.
 */
public class NearByTrip {
    private int Total;
    private List<ScheduleDto> List;

    public int getTotal() {
        return Total;
    }

    public List<ScheduleDto> getList() {
        return List;
    }
}
